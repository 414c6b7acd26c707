/*
 * The entry point of a barcode payment flow, reported through a SettlePayCallback. toSettlePay
 * checks the input, then logs in unless a stored login for the same branch exists. It sends the
 * pay request and, when the result is pending, polls the payment status until success, failure or
 * timeout. The login result lives in the static Parameter.reBWpaySrv, and each request builder
 * reads merchant number, key and branch from it. The single dis field holds whichever network
 * subscription is current. payFailure and paySuccess end a flow by notifying and then calling
 * onDestroy, which clears the callback and disposes dis. Any later emissions therefore reach
 * nobody.
 */
package com.lorrelin.mylibrary.fastSettlement;

import android.content.Context;

import com.lorrelin.mylibrary.api.CloseOrderApi;
import com.lorrelin.mylibrary.api.LoginApi;
import com.lorrelin.mylibrary.api.PayPoll;
import com.lorrelin.mylibrary.api.ScanPayApi;
import com.lorrelin.mylibrary.bean.GetCloseOrder;
import com.lorrelin.mylibrary.bean.GetQueryStatus;
import com.lorrelin.mylibrary.bean.GetUploadTdcode;
import com.lorrelin.mylibrary.bean.LeshuaPayResult;
import com.lorrelin.mylibrary.bean.LogonRequest;
import com.lorrelin.mylibrary.bean.LogonResult;
import com.lorrelin.mylibrary.commom.CreateSheetNo;
import com.lorrelin.mylibrary.commom.DataSaveManager;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.commom.RequestManager;
import com.lorrelin.mylibrary.factory.RetrofitFactory;
import com.lorrelin.mylibrary.utils.DaoUtils;
import com.lorrelin.mylibrary.utils.MyEncryptionAlgorithm;
import com.lorrelin.mylibrary.utils.MyLog;
import com.lorrelin.mylibrary.utils.NetWorkUtil;
import com.lorrelin.mylibrary.utils.NonceStr16Util;
import com.lorrelin.mylibrary.utils.SystemPropertyUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 快速支付入口类
 */
public class SettleManager {

    private static SettleManager mInstance;
    private Context context;
    /**
     * Overwritten by every stage (login, pay, poll, close), so only the latest stage's
     * subscription can be disposed by onDestroy or cancelOrder.
     */
    private Disposable dis;
    /**
     * Set per toSettlePay call and nulled by onDestroy; all notifications are null-checked, so
     * events after a terminal result are dropped silently.
     */
    private SettlePayCallback mCallback;

    private SettleManager() {
    }

    public static SettleManager getInstance() {
        if (mInstance == null) {
            synchronized (SettleManager.class) {
                if (mInstance == null) {
                    mInstance = new SettleManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call replaces the stored context and callback, so a second payment started while one is
     * in flight redirects the first flow's notifications to the new callback.
     */
    public void toSettlePay(Context context, final SettlePayBean payBean, SettlePayCallback mCallback) {
        //初始化
        this.context = context;
        this.mCallback = mCallback;
        DaoUtils.init(context);
        // judgeData returns true for invalid input; the caller gets code 1002 and onDestroy runs
        // before any network call.
        if (judgeData(payBean)) {
            payFailure("请完善请求参数！", 1002);
            return;
        }
        // Login is skipped only when a login result is stored and its branch number equals the
        // request's. For example, a stored branch "01" with a request for "01" pays directly,
        // while "02" logs in again and replaces the stored result.
        if (Parameter.reBWpaySrv != null && Parameter.reBWpaySrv.getBranchNo().equals(payBean.getsBranchNo())) {
            toPay(payBean);
        } else {
            toLogin(payBean);
        }
    }

    /**
     * Sends the login request up to four times in total (one try plus three retries on error) on
     * an io thread and handles the result on the main thread. Both a rejected login and a network
     * error report code 1000.
     */
    private void toLogin(final SettlePayBean payBean) {
        dis = RetrofitFactory.getRetrofit(Parameter.PAY_SERVER_URL)
                .create(LoginApi.class)
                .toLogin(buildParams(payBean))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<LogonResult>() {
                            @Override
                            public void accept(LogonResult payResult) {
                                MyLog.i("toLogin = 登录返回" + payResult.toString());
                                if (payResult.isbResult()) {
                                    //登录成功
                                    saveLogon(payResult, payBean);
                                    toPay(payBean);
                                } else {
                                    //登录失败
                                    payFailure(payResult.getErrMsg(), 1000);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                payFailure(throwable.getMessage(), 1000);
                            }
                        }
                );
    }

    private void toPay(final SettlePayBean payBean) {
        // Built once per payment; buildPaydata also generates a fresh order number through
        // CreateSheetNo, so every call to toPay creates a new order.
        final String payData = buildPaydata(payBean.getsPayCode(), payBean.getPayamtStr());
        dis = RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                .create(ScanPayApi.class)
                .toPay(payData)
                .retry(3)
                .doOnNext(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult leshuaPayResult) {
                        // Runs before the switch to the main thread and for every response, so a
                        // detail record is saved even when the checks below report a failure.
                        DataSaveManager.getInstance().
                                saveDetail(leshuaPayResult.getThird_order_id(), payBean.getPayamtStr(), payBean.getsPayType(), true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<LeshuaPayResult>() {
                            @Override
                            public void accept(LeshuaPayResult leshuaPayResult) {
                                MyLog.i("toPay = 支付返回" + leshuaPayResult.toString());
                                // The checks run in order. A transport code other than "0" fails
                                // with resp_msg, then a business code other than "0" fails with
                                // error_msg, and only then is status examined. For example, codes
                                // "0"/"0" with status "2" send a progress message and start
                                // polling, while status "8" or "6" fail with code 1001.
                                if (!"0".equals(leshuaPayResult.getResp_code())) {
                                    //预 下单 就犯错了，
                                    payFailure(leshuaPayResult.getResp_msg(), 1001);
                                } else if (!"0".equals(leshuaPayResult.getResult_code())) {
                                    // 正常返回，但是业务失败
                                    payFailure(leshuaPayResult.getError_msg(), 1001);
                                } else if ("2".equals(leshuaPayResult.getStatus())) {
                                    //轮询查询支付结果
                                    payMents("支付结果查询中");
                                    toPayPoll(leshuaPayResult.getThird_order_id(), payBean.getsPayType());
                                } else if ("8".equals(leshuaPayResult.getStatus())) {
                                    //支付失败
                                    payFailure(leshuaPayResult.getError_msg(), 1001);
                                } else if ("6".equals(leshuaPayResult.getStatus())) {
                                    //未支付 订单关闭
                                    payFailure("订单关闭", 1001);
                                } else {
                                    // Any status not handled above, including null, is treated as
                                    // awaiting the payer and is polled the same way as status "2".
                                    payMents("等待用户输入支付密码");
                                    toPayPoll(leshuaPayResult.getThird_order_id(), payBean.getsPayType());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                payFailure(throwable.getMessage(), 1001);
                            }
                        }
                );
    }

    /**
     * Polls the status of one order. intervalRange emits 31 ticks, the first after 1 second and
     * then every 2 seconds, so the last query starts about 61 seconds in. Each tick issues a new
     * query through flatMap, so slow responses may overlap. An error resubscribes the whole chain,
     * restarting the ticks, up to three times.
     */
    public void toPayPoll(final String third_order_id, final String PayType) {
        // The query string, with its nonce and signature, is built once and reused for all ticks.
        final String params = buildpayPolldata(third_order_id);
        dis = Observable
                .intervalRange(1, 31, 1, 2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<LeshuaPayResult>>() {
                    @Override
                    public ObservableSource<LeshuaPayResult> apply(Long aLong) {
                        return RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                                .create(PayPoll.class).toPayPoll(params);
                    }
                })
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<LeshuaPayResult>() {
                    @Override
                    public boolean test(LeshuaPayResult leshuaPayResult) {
                        // An error code or status "8" or "6" reports failure. payFailure calls
                        // onDestroy, which disposes dis and so stops the remaining ticks.
                        if (!"0".equals(leshuaPayResult.getResult_code()) || !"0".equals(leshuaPayResult.getResp_code()) || "8".equals(leshuaPayResult.getStatus()) || "6".equals(leshuaPayResult.getStatus())) {
                            // 此轮轮询异常
                            String msg = leshuaPayResult.getResp_msg() == null ? leshuaPayResult.getError_msg() : leshuaPayResult.getResp_msg();
                            payFailure(msg, 1001);
                        }
                        MyLog.i("toPayPoll 轮询 = " + leshuaPayResult.toString());
                        // Only codes "0"/"0" with status "2" pass as a success; any other
                        // non-failing status is dropped and the next tick queries again.
                        return "0".equals(leshuaPayResult.getResult_code())
                                && "0".equals(leshuaPayResult.getResp_code())
                                && "2".equals(leshuaPayResult.getStatus());
                    }
                })
                .doOnNext(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult leshuaPayResult) {
                        // The payment is uploaded before paySuccess runs, and paySuccess ends the
                        // flow.
                        DataSaveManager.getInstance().dataUpload(leshuaPayResult, PayType, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeshuaPayResult>() {
                               @Override
                               public void accept(LeshuaPayResult leshuaPayResult) {
                                   MyLog.i("成功：" + leshuaPayResult.toString());
                                   // The second argument passed to the callback's payResult
                                   // parameter is the gateway's own order id.
                                   paySuccess(leshuaPayResult.getThird_order_id(), leshuaPayResult.getLeshua_order_id(), PayType);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                payFailure(throwable.getMessage(), 1001);
                            }
                        },
                        new Action() {
                            @Override
                            public void run() {
                                // Reached only when all 31 queries finished with neither success
                                // nor failure. Unlike the other outcomes, this does not call
                                // onDestroy, so the callback stays registered.
                                payTimeOut(third_order_id, PayType);
                            }
                        }
                );
    }

    /**
     * 取消订单
     *
     * @param thirdOrderId 订单号
     */
    public void cancelOrder(String thirdOrderId) {
        // Built before disposing and needs a stored login result, because buildClosedata reads
        // Parameter.reBWpaySrv.
        String closeData = buildClosedata(thirdOrderId);
        // Stops any running pay or poll stage first, so no success or failure for the order
        // arrives while it is being closed.
        if (dis != null && !dis.isDisposed()) {
            dis.dispose();
        }
        dis = RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                .create(CloseOrderApi.class)
                .toCloseOrder(closeData)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        new Consumer<LeshuaPayResult>() {
                            @Override
                            public void accept(LeshuaPayResult payResult) {
                                MyLog.i("CloseOrder = " + payResult.toString());
                                // Either outcome of the close request only calls onDestroy, which
                                // clears the callback without notifying it; the caller learns
                                // nothing about the close result.
                                onDestroy();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                onDestroy();
                            }
                        }
                );
    }

    /**
     * 构建 取消订单 的请求信息：
     *
     * @param thirdOrderId 订单号
     * @return
     */
    private String buildClosedata(String thirdOrderId) {

        //请求参数
        GetCloseOrder mModel = new GetCloseOrder();
        mModel.setNonce_str(NonceStr16Util.Get16Nonce());
        mModel.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        mModel.setService("close_order");
        mModel.setThird_order_id(thirdOrderId);
        mModel.setKey(Parameter.reBWpaySrv.getCustApiKey());
        // The signature is the uppercase MD5 of toString(), taken after the key is set and before
        // the sign field exists. The sent query comes from toString1().
        String secret = mModel.toString();
        MyLog.i(secret);
        mModel.setSign(MyEncryptionAlgorithm.toMD5(secret).toUpperCase());
        return "lepos_pay_gateway.cgi?" + mModel.toString1();
    }

    /**
     * Non-terminal: unlike payFailure and paySuccess, the callback and subscription are left in
     * place.
     */
    private void payTimeOut(String third_order_id, String payType) {
        if (mCallback != null) {
            mCallback.onPayTimeOut(third_order_id, payType);
        }
    }

    /**
     * Terminal: notifies, then onDestroy disposes the current subscription and drops the callback.
     */
    private void payFailure(String result, int code) {
        if (mCallback != null) {
            mCallback.onPayFailure(result, code);
        }
        onDestroy();
    }

    private void paySuccess(String third_order_id, String payResult, String payType) {
        if (mCallback != null) {
            mCallback.onPaySuccess(third_order_id, payResult, payType);
        }
        onDestroy();
    }

    /**
     * Progress only; the flow continues and the callback is kept.
     */
    private void payMents(String result) {
        if (mCallback != null) {
            mCallback.onPayments(result);
        }
    }

    private void onDestroy() {
        // Nulling the callback first means nothing triggered by the disposal can reach the caller.
        mCallback = null;
        context = null;
        if (dis != null && !dis.isDisposed()) {
            dis.dispose();
        }
    }

    /**
     * 判断入参
     *
     * @param payBean
     * @return
     */
    private boolean judgeData(SettlePayBean payBean) {
        // Returns true when the input is incomplete: a zero amount or any of the six strings null.
        // Empty strings pass this check.
        return payBean.getPayamt() == 0
                || payBean.getsBranchName() == null
                || payBean.getsBranchNo() == null
                || payBean.getsBwApikey() == null
                || payBean.getsBwNo() == null
                || payBean.getsWayPay() == null
                || payBean.getsPayCode() == null;
    }


    /**
     * 构建 查询支付状态 的请求信息：
     *
     * @param third_order_id
     * @return
     */
    private String buildpayPolldata(String third_order_id) {
        //请求参数
        GetQueryStatus mModel = new GetQueryStatus();
        mModel.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        mModel.setThird_order_id(third_order_id);
        mModel.setService("query_status");
        mModel.setNonce_str(NonceStr16Util.Get16Nonce());
        mModel.setKey(Parameter.reBWpaySrv.getCustApiKey());
        // Signed the same way as the close request: uppercase MD5 of toString() with the query
        // taken from toString1().
        String secret = mModel.toString();
        mModel.setSign(MyEncryptionAlgorithm.toMD5(secret).toUpperCase());
        return "lepos_pay_gateway.cgi?" + mModel.toString1();
    }


    /**
     * 构建 登录 请求信息：
     *
     * @param payBean
     * @return
     */
    private Map<String, String> buildParams(SettlePayBean payBean) {
        // Sent as a map produced by RequestManager; the IP address and the device serial come from
        // the context stored by toSettlePay.
        LogonRequest mLogonRequest = new LogonRequest();
        mLogonRequest.setsAction("gettokennew");
        mLogonRequest.setsBranchName(payBean.getsBranchName());
        mLogonRequest.setsBranchNo(payBean.getsBranchNo());
        mLogonRequest.setsBwApikey(payBean.getsBwApikey());
        mLogonRequest.setsBwNo(payBean.getsBwNo());
        mLogonRequest.setsIpAddr(NetWorkUtil.getIP(context));
        mLogonRequest.setsPosFrom("11");
        mLogonRequest.setsTerminalName(SystemPropertyUtil.getModel());
        mLogonRequest.setsTerminalSerial(SystemPropertyUtil.getSKUNumber(context));
        //这里的toString里的参数没有sMd5
        String secret = mLogonRequest.toString().toLowerCase();
        MyLog.i(secret);
        // The MD5 is taken over the lowercased field string before sMd5 is set, and is not
        // uppercased, unlike the gateway signatures.
        mLogonRequest.setsMd5(MyEncryptionAlgorithm.toMD5(secret));
        return RequestManager.getInstance().handleRequestData(mLogonRequest);
    }

    /**
     * 构建 支付 的请求信息：
     *
     * @param sPayCode 付款码
     * @param sAmount  金额
     * @return
     */
    private String buildPaydata(String sPayCode, String sAmount) {
        //上传二维码，请求参数
        GetUploadTdcode mModel = new GetUploadTdcode();
        mModel.setBody(Parameter.reBWpaySrv.getMerchant_name());
        mModel.setAmount(sAmount);
        mModel.setAuth_code(sPayCode);
        mModel.setNonce_str(NonceStr16Util.Get16Nonce());
        mModel.setPos_no(Parameter.reBWpaySrv.getOpid());
        mModel.setService("upload_authcode");
        mModel.setShop_no(Parameter.reBWpaySrv.getBranchNo());
        mModel.setT0("0");
        mModel.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        mModel.setKey(Parameter.reBWpaySrv.getCustApiKey());
        // A new order number is generated here, and the pay, poll and close requests later refer
        // to the order by this id.
        mModel.setThird_order_id(CreateSheetNo.GetSheetNo());
        mModel.setNotify_url("https://www.baidu.com");
        MyLog.i(mModel.toString1());
        // Here the signature covers toString1() and the sent query uses toString(), the reverse of
        // the other two gateway builders.
        mModel.setSign(MyEncryptionAlgorithm.toMD5(mModel.toString1()).toUpperCase());//  加签名
        String sign = "lepos_pay_gateway.cgi?" + mModel.toString();
        MyLog.i(sign);
        return sign;
    }


    private void saveLogon(LogonResult payResult, SettlePayBean payBean) {
        // Stored statically, so the login outlives this call and is reused by later payments for
        // the same branch.
        Parameter.reBWpaySrv = payResult;
        Parameter.WayPay = payBean.getsWayPay();
        // 登录前的 软件编号、终端号、终端名称、操作员号
        Parameter.reBWpaySrv.setSoftid(payBean.getsBwNo());
        // Overwriting the branch number with the request's value is what makes the branch
        // comparison in toSettlePay match on the next call for the same branch.
        Parameter.reBWpaySrv.setBranchNo(payBean.getsBranchNo());
        Parameter.reBWpaySrv.setBranchName(payBean.getsBranchName());
        // The operator id is always set to "1001", whatever the login returned.
        Parameter.reBWpaySrv.setOpid("1001");
    }
}
