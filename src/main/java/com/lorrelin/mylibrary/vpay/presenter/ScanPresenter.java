/*
 * Drives a payment made with a code scanned from the payer. scanPay uploads the auth code and
 * amount to the pay gateway, and when the gateway accepts it, payPoll queries the order status
 * every two seconds until it is paid, rejected or about a minute has passed. The new order id is
 * written to the static ScanFragment.third_order_id while the request is built. PayType, num and
 * the two Disposables are shared by the callbacks, and unBindView cancels both streams. Each
 * request carries a sign computed after the merchant API key from Parameter.reBWpaySrv is set.
 */
package com.lorrelin.mylibrary.vpay.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorrelin.mylibrary.api.PayPoll;
import com.lorrelin.mylibrary.api.ScanPayApi;
import com.lorrelin.mylibrary.bean.GetQueryStatus;
import com.lorrelin.mylibrary.bean.GetUploadTdcode;
import com.lorrelin.mylibrary.bean.LeshuaPayResult;
import com.lorrelin.mylibrary.commom.CreateSheetNo;
import com.lorrelin.mylibrary.commom.DataSaveManager;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.factory.RetrofitFactory;
import com.lorrelin.mylibrary.utils.MyEncryptionAlgorithm;
import com.lorrelin.mylibrary.utils.MyLog;
import com.lorrelin.mylibrary.utils.NetWorkUtil;
import com.lorrelin.mylibrary.utils.NonceStr16Util;
import com.lorrelin.mylibrary.vpay.content.ScanFragment;
import com.lorrelin.mylibrary.vpay.rule.scanRule;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ScanPresenter implements scanRule.Presenter {


    /**
     * Used for the Toasts and for the network check.
     */
    private Context mContext;
    private scanRule.View mView;
    private Gson gson = new Gson();//数据转换gson
    /**
     * Pay type from params[2]; it is read by the save, upload and success callbacks.
     */
    private String PayType;
    /**
     * The running status poll; it is disposed on success, by overexit, or by unBindView.
     */
    private Disposable pollSubscription;
    private Disposable paySubscription;
    /**
     * Index of the latest tick sent by the poll, from 1 to 31; it is written in flatMap and read
     * by the filter.
     */
    private Long num;

    public ScanPresenter(Context mContext, scanRule.View mView) {
        this.mView = mView;
        this.mContext = mContext;
    }

    /**
     * Cancels the pay request and the poll; mView is kept and no order is closed.
     */
    @Override
    public void unBindView() {
        if (paySubscription!=null&&!paySubscription.isDisposed()) paySubscription.dispose();
        if (pollSubscription!=null&&!pollSubscription.isDisposed()) pollSubscription.dispose();
    }

    /**
     * Expects params[0] as the auth code, params[1] as the amount and params[2] as the pay type.
     * All three must be present, because filtration only rejects a missing network or a null
     * array.
     */
    @Override
    public void scanPay(final String... params) {

        //参数过滤
        if (!filtration(params)) return;

        //弹出等待框
        mView.onShowLoading("支付中");

        PayType = params[2];

        String payRequest = buildPaydata(params[0],params[1]); //生成支付字符串

        // retry(3) allows up to four attempts. doOnNext saves every response on the io thread,
        // keyed by third_order_id with the amount and pay type, before the result is checked.
        paySubscription = RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                .create(ScanPayApi.class)
                .toPay(payRequest)
                .retry(3)
                .doOnNext(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {
                        DataSaveManager.getInstance().saveDetail(result.getThird_order_id(),params[1],PayType,true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {

                        // resp_code is checked before result_code, so only one message is shown.
                        // These branches hide the loading without calling onPayFailure.
                        if (!"0".equals(result.getResp_code())) {

                            Toast.makeText(mContext, result.getResp_msg(), Toast.LENGTH_LONG).show();
                            mView.onHideLoading();
                        } else {
                            if (!"0".equals(result.getResult_code())) {
                                Toast.makeText(mContext, result.getError_msg(), Toast.LENGTH_LONG).show();
                                mView.onHideLoading();
                            } else {
                                // Status "2" and any other status both start the poll, because
                                // success is reported only from there; the two branches differ
                                // only in the loading text.
                                if ("2".equals(result.getStatus())) {
                                    mView.onShowLoading("支付结果查询中");
                                    payPoll(result.getThird_order_id());
                                } else {
                                    mView.onShowLoading("等待用户输入支付密码");
                                    payPoll(result.getThird_order_id());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Reached after four failed attempts, or when the success Consumer above
                    // throws.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        MyLog.i(e.toString());
                        try {
                            mView.onHideLoading();
                            mView.onPayFailure();
                        } catch (Exception b) {
                            b.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 支付轮询
     */
    @Override
    public void payPoll(final String OrderId) {

       // Built once, so every query in this poll repeats the same nonce and sign.
       final String params = buildpayPolldata(OrderId);

        // Emits ticks 1 to 31, the first after 1 s and then one every 2 s, so tick 31 goes out at
        // 1 + 30 × 2 = 61 s. flatMap starts each query without waiting for the previous one to
        // finish.
        pollSubscription = Observable.intervalRange(1, 31, 1, 2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<LeshuaPayResult>>() {
                    @Override
                    public ObservableSource<LeshuaPayResult> apply(Long aLong) throws Exception {
                        num = aLong;
                        // A failed query counts as an unpaid answer, so the poll goes on.
                        return RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                                .create(PayPoll.class)
                                .toPayPoll(params)
                                .onErrorReturnItem(new LeshuaPayResult());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<LeshuaPayResult>() {
                    @Override
                    public boolean test(LeshuaPayResult payPollPayResult) throws Exception {
                        MyLog.i(payPollPayResult.toString());
                        // Only result_code "0", resp_code "0" and status "2" together count as
                        // paid. Other unpaid answers that trip neither check below fall through,
                        // and the poll goes on.
                        if ("0".equals(payPollPayResult.getResult_code())
                                && "0".equals(payPollPayResult.getResp_code())
                                && "2".equals(payPollPayResult.getStatus())) {
                            return true;
                        }
                        // These checks run on every unpaid response. Tick 30 is sent about 59 s
                        // after start (1 + 29 × 2), one before the last, and num need not match
                        // this response.
                        if (num >= 30) {
                            mView.showQuery();
                            overexit("支付超时");
                        } else if ("-20004".equals(payPollPayResult.getResp_code())) {
                            overexit(payPollPayResult.getResp_msg());
                        }
                        return false;
                    }
                })
                .doOnNext(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {
                        // Uploads each paid answer with PayType before the success callback runs.
                        DataSaveManager.getInstance().dataUpload(result,PayType,true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {

                        // The poll is disposed first so that answers still in flight cannot report
                        // a second success.
                        pollSubscription.dispose();
                        mView.onHideLoading();

                        mView.onPaySuccess(result.getThird_order_id(),result.getLeshua_order_id(),PayType);
                    }
                }, new Consumer<Throwable>() {
                    // Query errors are replaced by an empty result in flatMap, so errors that
                    // reach this point come from a step of the chain that throws.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        MyLog.i(e.toString());
                        try {
                            mView.onHideLoading();
                            mView.onPayFailure();
                        } catch (Exception b) {
                            b.printStackTrace();
                        }
                    }
                });

    }

    //出现异常支付失败
    private void overexit(String text) {
        pollSubscription.dispose();
        MyLog.i(text);
        mView.onHideLoading();
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    //构造轮询查询参数
    private String buildpayPolldata(String OrderId){
        GetQueryStatus getQueryStatus = new GetQueryStatus();
        getQueryStatus.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        getQueryStatus.setThird_order_id(OrderId);
        getQueryStatus.setService("query_status");
        getQueryStatus.setNonce_str(NonceStr16Util.Get16Nonce());
        getQueryStatus.setKey(Parameter.reBWpaySrv.getCustApiKey());
        getQueryStatus.setSign(MyEncryptionAlgorithm.toMD5(getQueryStatus.toString()).toUpperCase());
        return "lepos_pay_gateway.cgi?" + getQueryStatus.toString1();
    }

    /**
     * 支付参数过滤
     *
     * @param param 0:三方支付方式,1 支付金额，2支付方式
     */
    private Boolean filtration(String... param) {
        if (!NetWorkUtil.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "当前没有网络", Toast.LENGTH_LONG).show();
            return false;
        }
        if (param == null) {
            Toast.makeText(mContext, "参数错误", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    //构造刷卡支付请求参数
    private String buildPaydata(String authCode,String payAmount){
        GetUploadTdcode getUploadTdcode = new GetUploadTdcode();
        getUploadTdcode.setBody(Parameter.reBWpaySrv.getMerchant_name());
        getUploadTdcode.setAmount(payAmount);
        getUploadTdcode.setAuth_code(authCode);
        getUploadTdcode.setNonce_str(NonceStr16Util.Get16Nonce());
        getUploadTdcode.setPos_no(Parameter.reBWpaySrv.getOpid());
        getUploadTdcode.setService("upload_authcode");
        getUploadTdcode.setShop_no(Parameter.reBWpaySrv.getBranchNo());
        getUploadTdcode.setT0("0");
        getUploadTdcode.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        getUploadTdcode.setKey(Parameter.reBWpaySrv.getCustApiKey());
        // A new order id is generated for each payment and published through the static field for
        // ScanFragment.
        ScanFragment.third_order_id = CreateSheetNo.GetSheetNo();
        getUploadTdcode.setThird_order_id(ScanFragment.third_order_id);
        getUploadTdcode.setNotify_url("https://www.baidu.com");
        MyLog.i(getUploadTdcode.toString1());
        // The sign is the upper-cased MD5 of toString1(), computed after every field including the
        // key and notify_url is set, while the request sends toString() appended to the gateway
        // path.
        getUploadTdcode.setSign(MyEncryptionAlgorithm.toMD5(getUploadTdcode.toString1()).toUpperCase());
        String payCodeRequest = "lepos_pay_gateway.cgi?" + getUploadTdcode.toString();
        MyLog.i(payCodeRequest);
        return payCodeRequest;
    }
}
