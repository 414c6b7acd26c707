/*
 * Runs a face-payment flow against a payment gateway. initFacePay checks the merchant credentials,
 * copies them into static Parameter fields and logs on through a presenter, whose success handler
 * saves the logon result and hands merchant identifiers to the init callback. toFacePay checks the
 * face code, amount and sheet number, then builds and submits a signed upload request. If the
 * gateway accepts it, the code polls the query_status service every two seconds until a paid
 * result arrives, a -20004 code comes back, or the thirtieth tick passes. Logon has to finish
 * first, since both request builders read Parameter.reBWpaySrv.
 */
package com.lorrelin.mylibrary.vpay.facepay;

import android.content.Context;

import com.lorrelin.mylibrary.api.PayPoll;
import com.lorrelin.mylibrary.api.ScanPayApi;
import com.lorrelin.mylibrary.bean.GetQueryStatus;
import com.lorrelin.mylibrary.bean.GetUploadTdcode;
import com.lorrelin.mylibrary.bean.LeshuaPayResult;
import com.lorrelin.mylibrary.bean.LogonRequest;
import com.lorrelin.mylibrary.bean.LogonResult;
import com.lorrelin.mylibrary.commom.DataSaveManager;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.dialog.ErrorTipDialog;
import com.lorrelin.mylibrary.dialog.VZbwPayLoading;
import com.lorrelin.mylibrary.factory.RetrofitFactory;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.mylibrary.utils.DaoUtils;
import com.lorrelin.mylibrary.utils.MyEncryptionAlgorithm;
import com.lorrelin.mylibrary.utils.MyLog;
import com.lorrelin.mylibrary.utils.NonceStr16Util;
import com.lorrelin.mylibrary.vpay.presenter.LogonPresenter;
import com.lorrelin.mylibrary.vpay.rule.logonRule;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VFacePayApi {
    private VZbwPayLoading mPayLoading;
    private android.content.Context mContext;
    /**
     * Sent to DataSaveManager.dataUpload as the pay type of every successful record; nothing in
     * this class changes it.
     */
    private String mPayType = "1";
    private String mFace_code;
    private String mPay_amt;
    private String mSheet_no;
    /**
     * Set only by onDestroy; the success, overexit and timeout paths check it, so no callback or
     * dialog fires after teardown.
     */
    private boolean isDestroy;
    /**
     * Holds the current polling stream. Each checkPayResult call replaces it, and success,
     * overexit and onDestroy dispose it.
     */
    private Disposable mDisposable;
    /**
     * Latest tick index from intervalRange, written in flatMap and read in filter. With flatMap,
     * responses can arrive after later ticks, so it is the newest tick emitted, not the tick of
     * the response being tested.
     */
    private Long num;
    private VInitFaceCallBack mInitCallBack;
    private VFaceCallBack mCallBack;
    public VFacePayApi(Context context){
        mContext = context;
        DaoUtils.init(context);
        mPayLoading = new VZbwPayLoading(context);
    }

    /**
     * 初始化获取百威支付
     * @param map 参数集合
     * @param callBack 回调
     */
    public void initFacePay(Map<String, String> map, VInitFaceCallBack callBack){
        // The callback is stored before validation so that a parameter error can still reach it.
        mInitCallBack = callBack;
        if (isLoginParamsError(map)){
            onLoginFailed("初始化威支付失败,参数错误");
            return;
        }

        // The parameters go into the static fields before logon starts, because onlogonSuccess
        // reads them back.
        initLoginParams(map);
        initLogin();


    }

    /**
     * 判断登录参数是否错误
     * @param params
     * @return true 参数错误 false 参数正确
     */
    private boolean isLoginParamsError(Map<String, String> params) {
        // Returns true at the first null map or missing or empty key; all five keys are required.
        if (params==null){
            return true;
        }
        if (CheckUtil.isEmpty(params.get("sBwNo"))){
            return true;
        }
        if (CheckUtil.isEmpty(params.get("sBwApikey"))){
            return true;
        }
        if (CheckUtil.isEmpty(params.get("branch_no"))){
            return true;
        }
        if (CheckUtil.isEmpty(params.get("branch_name"))){
            return true;
        }
        if (CheckUtil.isEmpty(params.get("oper_id"))){
            return true;
        }
        return false;
    }

    /**
     * 刷脸支付
     * @param params 参数集合
     * @param callBack 回调
     */
    public void toFacePay(Map<String, String> params, VFaceCallBack callBack){
        // Stored first so that a parameter failure is still reported to the caller.
        mCallBack = callBack;
        if (isPayParamsError(params)){
            onPayFailed("缺少参数错误");
            return;
        }
        mFace_code = params.get("face_code");
        mPay_amt = params.get("pay_amt");
        mSheet_no = params.get("sheet_no");
        realFacePay();
    }

    /**
     * These are static fields, shared by every instance and overwritten by each init.
     */
    private void initLoginParams(Map<String, String> params) {
        Parameter.sBwNo = params.get("sBwNo");
        Parameter.sBwApikey = params.get("sBwApikey");
        Parameter.sBranchNo = params.get("branch_no");
        Parameter.sBranchName = params.get("branch_name");
        Parameter.sOper_id = params.get("oper_id");
    }

    private void initLogin() {
        mLoginPresenter.dologon(mContext, Parameter.PAY_SERVER_URL, LogonRequest.ceateRequest(mContext, "gettokennew"));
    }

    /**
     * Created during field initialisation, before the constructor body runs; its loading hooks are
     * left empty.
     */
    private logonRule.Presenter mLoginPresenter = new LogonPresenter(new logonRule.View() {
        @Override
        public logonRule.Presenter setPresenter() {
            return null;
        }

        @Override
        public void onShowLoading(String msg) {

        }

        @Override
        public void onHideLoading() {

        }

        @Override
        public void onlogonSuccess(LogonResult reBWpaySrv) {
            // Keeps the logon result, then overwrites the soft id, branch and operator with the
            // init values so later requests carry them.
            Parameter.reBWpaySrv = reBWpaySrv;
            Parameter.reBWpaySrv.setSoftid(Parameter.sBwNo);
            Parameter.reBWpaySrv.setBranchNo(Parameter.sBranchNo);
            Parameter.reBWpaySrv.setBranchName(Parameter.sBranchName);
            Parameter.reBWpaySrv.setOpid(Parameter.sOper_id);
            if (mInitCallBack!=null){
                // The init caller gets the app id, sub-merchant id, merchant number and API key
                // from the logon result under these four keys.
                Map<String , String> map = new HashMap<>();
                map.put("sub_appid",reBWpaySrv.getCustWXAppId());
                map.put("sub_mch_id",reBWpaySrv.getCustWXMchId());
                map.put("merchant_id",reBWpaySrv.getCustNo());
                map.put("custApiKey",reBWpaySrv.getCustApiKey());
                mInitCallBack.onSuccess(map);
            }
        }

        @Override
        public void onlogonFailure() {
            onLoginFailed("初始化威支付失败");

        }
    });

    /**
     * 判断支付参数信息
     * @param params
     * @return true 参数错误
     */
    private boolean isPayParamsError(Map<String, String> params) {
        if (params==null){
            return true;
        }
        if (CheckUtil.isEmpty(params.get("face_code"))){
            return true;
        }
        if (CheckUtil.isEmpty(params.get("pay_amt"))){
            return true;
        }
        if (CheckUtil.isEmpty(params.get("sheet_no"))){
            return true;
        }
        return false;
    }

    /**
     * @param msg 错误信息
     */
    private void onPayFailed(String msg) {
        if (mCallBack!=null){
            mCallBack.onFailed(msg);
        }
    }

    /**
     * 支付成功
     * @param out_order_id 第三方订单号
     * @param transaction_id 乐刷订单号
     */
    private void onPaySuccess(String out_order_id, String transaction_id) {
        if (mCallBack!=null){
            mCallBack.onSuccess(out_order_id,transaction_id);
        }
    }

    /**
     * 提交刷脸支付请求,受理后轮询查询支付结果
     */
    private void realFacePay() {
        String s = buildPaydata();
        RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL).create(ScanPayApi.class)
                .toPay(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult leshuaPayResult) throws Exception {
                        // Three levels of check: resp_code "0" means the request was handled and
                        // result_code "0" means it was accepted; only then does polling start.
                        // Earlier failures report resp_msg or error_msg.
                        if (!"0".equals(leshuaPayResult.getResp_code())) {
                            onPayFailed(leshuaPayResult.getResp_msg());

                        } else {
                            if (!"0".equals(leshuaPayResult.getResult_code())) {
                                onPayFailed(leshuaPayResult.getError_msg());

                            } else {
                                // Polling starts whatever the status, keyed by the third order id
                                // the gateway returns.
                                if ("2".equals(leshuaPayResult.getStatus())) {
                                    checkPayResult(leshuaPayResult.getThird_order_id());
                                } else {
                                    checkPayResult(leshuaPayResult.getThird_order_id());
                                }

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing errors end up here and are reported as a generic
                        // failure.
                        MyLog.i(throwable.toString());
                        try {
                            onPayFailed("支付失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void checkPayResult(String third_order_id) {
        final String params = buildpayPolldata(third_order_id);
        // intervalRange(1, 31, 1, 2, SECONDS) emits 1 to 31: the first after 1 s, then one every 2
        // s. Tick 30 therefore arrives at 1 + 29 × 2 = 59 s.
        mDisposable = Observable.intervalRange(1, 31, 1, 2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<LeshuaPayResult>>() {
                    @Override
                    public ObservableSource<LeshuaPayResult> apply(Long aLong) throws Exception {
                        num = aLong;
                        //查询失败按未支付处理,继续轮询
                        return RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                                .create(PayPoll.class).toPayPoll(params).onErrorReturnItem(new LeshuaPayResult());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<LeshuaPayResult>() {
                    @Override
                    public boolean test(LeshuaPayResult leshuaPayResult) throws Exception {
                        //查询结果为"0"且支付状态为成功时放行
                        boolean paid = "0".equals(leshuaPayResult.getResult_code()) && "0".equals(leshuaPayResult.getResp_code()) && "2".equals(leshuaPayResult.getStatus());
                        // Once tick 30 brings no paid result, the timeout dialog opens and
                        // overexit ends polling. Before that, a -20004 resp_code ends polling with
                        // the gateway's message.
                        if (!paid && num.longValue() == 30) {
                            //超时
                            onTimeOut();
                            overexit("支付超时");
                        } else {
                            if ("-20004".equals(leshuaPayResult.getResp_code())) {
                                overexit(leshuaPayResult.getResp_msg());
                            }
                        }
                        MyLog.i(leshuaPayResult.toString());
                        // Only paid results pass the filter, so the subscriber sees nothing until
                        // payment succeeds.
                        return paid;
                    }
                }).doOnNext(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult leshuaPayResult) throws Exception {
                        //上传支付成功的流水
                        DataSaveManager.getInstance().dataUpload(leshuaPayResult, mPayType, true);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult payResult) throws Exception {
                        if (isDestroy){
                            return;
                        }
                        // Disposing stops the remaining ticks, so a later tick can't bring a
                        // second success or a timeout.
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        onHidePaying();
                        onPaySuccess(payResult.getThird_order_id(), payResult.getLeshua_order_id());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyLog.i(throwable.toString());
                        try {
                            // Query errors have already been replaced, so failures reaching here
                            // come from the filter, the upload step or scheduling.
                            onHidePaying();
                            onPayFailed("支付失败");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 结束轮询并回调失败
     * @param msg
     */
    private void overexit(String msg) {
        // Does nothing after onDestroy. Otherwise it stops polling, hides the loader and reports
        // the message through the pay callback.
        if (isDestroy){
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        onHidePaying();
        MyLog.i(msg);
        onPayFailed(msg);
    }

    /**
     * 支付超时 弹框提示
     */
    private void onTimeOut() {
        if (isDestroy){
            return;
        }

        // The dialog ignores outside touches. Its right button shows the loader and restarts
        // polling with mSheet_no as the order id, which replaces mDisposable.
        new ErrorTipDialog(mContext).setTitle("支付超时异常")
                .setDes("若已扣款,请重新查询结果")
                .dimAmount(0.5f)
                .isCanceleOnTouchOut(false).setLeftText("关闭").setOnRightClickListener(new ErrorTipDialog.OnRightClickListener() {
            @Override
            public void onRightClick() {
                onShowPaying();
                checkPayResult(mSheet_no);

            }
        }).show();
    }
    /**
     * Builds the query_status path. The key is set before signing, so the uppercase MD5 of
     * toString() covers it; toString1() supplies the query string.
     */
    private String buildpayPolldata(String out_trade_no) {
        GetQueryStatus pp = new GetQueryStatus();
        pp.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        pp.setThird_order_id(out_trade_no);
        pp.setService("query_status");
        pp.setNonce_str(NonceStr16Util.Get16Nonce());
        pp.setKey(Parameter.reBWpaySrv.getCustApiKey());
        pp.setSign(MyEncryptionAlgorithm.toMD5(pp.toString()).toUpperCase());
        String s = "lepos_pay_gateway.cgi?" + pp.toString1();
        return s;
    }

    /**
     * 生成请求的方法
     *
     * @return
     */
    private String buildPaydata() {
        // The body is the branch name, shop_no the branch number and pos_no the operator id. The
        // face code is sent as the auth code and the sheet number as the third order id.
        GetUploadTdcode pp = new GetUploadTdcode();
        pp.setBody(Parameter.sBranchName);
        pp.setShop_no(Parameter.sBranchNo);
        pp.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        pp.setKey(Parameter.reBWpaySrv.getCustApiKey());
        pp.setPos_no(Parameter.sOper_id);
        pp.setAmount(mPay_amt);
        pp.setAuth_code(mFace_code);
        pp.setNonce_str(NonceStr16Util.Get16Nonce());
        pp.setService("upload_authcode");
        pp.setT0("0");
        pp.setThird_order_id(mSheet_no);
        pp.setNotify_url("https://www.baidu.com");
        MyLog.d(pp.toString1());
        // The signature is taken only after every field is set, as an uppercase MD5 of
        // toString1(); toString() then gives the query string.
        pp.setSign(MyEncryptionAlgorithm.toMD5(pp.toString1()).toUpperCase());
        // The path is relative and gets appended to Parameter.PAY_GATEWAY_URL by the Retrofit
        // instance.
        String s = "lepos_pay_gateway.cgi?" + pp.toString();
        MyLog.d(s);
        return s;
    }

    private void onLoginFailed(String msg) {
        // Init failures are dropped silently when no init callback has been set.
        if (mInitCallBack !=null){
            mInitCallBack.onFailed(msg);
        }
    }

    private void onShowPaying(){
        // Called again when a retry from the timeout dialog restarts polling.
        if (mPayLoading!=null){
            mPayLoading.show();
        }
    }

    private void onHidePaying(){
        if (mPayLoading!=null){
            // Called on every terminal path: success, overexit, stream error and onDestroy.
            mPayLoading.dismiss();
        }
    }

    public void onDestroy(){
        // The flag is set before disposing, so a result already queued on the main thread is
        // ignored by the isDestroy checks.
        isDestroy = true;
        if (mDisposable!=null){
            mDisposable.dispose();
        }
        onHidePaying();
    }
}
