/*
 * Runs a login call for a view that follows logonRule. dologon checks the network and the
 * arguments, then turns a LogonRequest into a parameter map through RequestManager. It sends the
 * map with the LoginApi that RetrofitFactory builds for the given base url and reports the answer
 * on the main thread. Results reach the view through onlogonSuccess or onlogonFailure, and the
 * loading indicator is hidden before either is called on the paths that showed it.
 */
package com.lorrelin.mylibrary.vpay.presenter;

import android.content.Context;
import android.widget.Toast;

import com.lorrelin.mylibrary.api.LoginApi;
import com.lorrelin.mylibrary.bean.LogonRequest;
import com.lorrelin.mylibrary.bean.LogonResult;
import com.lorrelin.mylibrary.commom.RequestManager;
import com.lorrelin.mylibrary.factory.RetrofitFactory;
import com.lorrelin.mylibrary.utils.MyLog;
import com.lorrelin.mylibrary.utils.NetWorkUtil;
import com.lorrelin.mylibrary.vpay.rule.logonRule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LogonPresenter implements logonRule.Presenter {

    /**
     * The view that receives the loading and result callbacks; unBindView sets it to null.
     */
    private logonRule.View mView;

    public LogonPresenter(logonRule.View mView) {
        this.mView = mView;
    }

    /**
     * Precondition: params[0] must be a LogonRequest, because only a null array is rejected here.
     * The url is the base address handed to RetrofitFactory.
     */
    @Override
    public void dologon(final Context context, String url, Object... params) {

        // Without a network the call fails at once, before any loading indicator is shown, so
        // there is nothing to hide.
        if (!NetWorkUtil.isNetworkConnected(context)) {
            Toast.makeText(context, "当前没有网络", Toast.LENGTH_LONG).show();
            mView.onlogonFailure();
            return;
        }
        if (params == null) {
            mView.onlogonFailure();
            return;
        }

        mView.onShowLoading("正在初始化");
        MyLog.d("dologon: ");
        LogonRequest request = (LogonRequest) params[0];

        try {
            // Anything thrown while building the map or the API object lands in the catch below;
            // errors of the request itself go to the error Consumer instead.
            Map<String, String> map = RequestManager.getInstance().handleRequestData(request);

            LoginApi loadApi = RetrofitFactory.getRetrofit(url).create(LoginApi.class);
            // retry(3) resubscribes up to three more times, so a failing login is tried at most
            // four times before the error Consumer runs. Results are delivered on the main thread
            // so the view and Toasts can be touched.
            loadApi.toLogin(map)
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LogonResult>() {
                        @Override
                        public void accept(LogonResult result) throws Exception {
                            mView.onHideLoading();
                            if (result == null) {
                                MyLog.d("------- 没有数据 -------");
                                mView.onlogonFailure();
                            } else {
                                // When bResult is false, the server answered but did not accept
                                // the login, and its errMsg is shown before the failure callback.
                                if (result.isbResult()) {
                                    mView.onlogonSuccess(result);
                                } else {
                                    Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_LONG).show();
                                    mView.onlogonFailure();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            MyLog.e(" error: " + e.toString());
                            // A failure inside the view callbacks is caught and printed so it does
                            // not escape the error handler.
                            try {
                                mView.onHideLoading();
                                mView.onlogonFailure();
                            } catch (Exception b) {
                                b.printStackTrace();
                            }
                        }

                    });

        } catch (Exception e) {
            mView.onHideLoading();
            mView.onlogonFailure();
            e.printStackTrace();
        }

    }

    /**
     * Only the view reference is dropped; the request's Disposable is not kept, so a login in
     * flight is not cancelled.
     */
    @Override
    public void unBindView() {
        mView = null;
    }
}
