/*
 * Base for fragments that pair with a presenter. onAttach keeps the host activity and creates one
 * of two loading indicators, chosen by CheckUtil.isSelfHelpPay. onCreateView inflates the layout,
 * obtains the presenter and calls init. Loading requests go to whichever indicator exists. The
 * presenter is unbound in onDestroyView, so each recreated view gets a fresh one from
 * setPresenter.
 */
package com.lorrelin.mylibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrelin.mylibrary.dialog.VZbwPayLoading;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.mylibrary.utils.LoadingUtil;

public abstract class BaseFragment<T extends IBasePresenter> extends Fragment implements IBaseView<T> {

    protected LoadingUtil mLoadingUtls;
    protected VZbwPayLoading mPayLoading;
    protected T mPresenter;
    protected Activity mActivity;

    protected abstract int setLayoutRes();

    protected abstract void init(View contentView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context passed on attach is an Activity; anything else throws
        // ClassCastException.
        mActivity = (Activity) context;
        initLoading(context);
    }

    private void initLoading(Context context) {
        // Only one indicator field is set and the other stays null. The null checks in
        // onShowLoading and onHideLoading depend on that.
        if (CheckUtil.isSelfHelpPay())
            mPayLoading = new VZbwPayLoading(context);
        else
            mLoadingUtls = new LoadingUtil(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(setLayoutRes(), container, false);
        mPresenter = setPresenter();
        init(contentView);
        return contentView;
    }

    @Override
    public void onShowLoading(String msg) {
        // getActivity() is null once the fragment is detached, so show and hide must be called
        // while attached.
        if (getActivity().isFinishing()) return;
        // isSelfHelpPay is checked again on each call. If its answer changed since onAttach, the
        // chosen field is null and the call does nothing.
        if (CheckUtil.isSelfHelpPay()) {
            // VZbwPayLoading ignores msg, and the isShowing check prevents a second show.
            if (mPayLoading != null && !mPayLoading.isShowing()) mPayLoading.show();
        } else {
            if (mLoadingUtls != null) mLoadingUtls.show(msg);
        }
    }

    @Override
    public void onHideLoading() {
        if (getActivity().isFinishing()) return;
        if (CheckUtil.isSelfHelpPay()) {
            if (mPayLoading != null) mPayLoading.dismiss();
        } else {
            if (mLoadingUtls != null) mLoadingUtls.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here pairs with onCreateView, where the presenter is created.
        if (mPresenter != null) mPresenter.unBindView();
    }
}
