/*
 * Runs a refund against an earlier trade in two network steps. Either toReturned overload
 * null-checks the RefundBean fields, then takes the original trade from the local store or from
 * the caller. toRefun then requests a login token and stores that result in the shared Parameter
 * state. It uses the token's merchant number and key to sign the refund request sent to the pay
 * gateway. On a success code the local record is updated on the io thread; on the main thread the
 * result is uploaded and MyCallback is told the outcome. Every failure path ends in onFailure.
 */
package com.lorrelin.mylibrary.returnedgoods;

import android.content.Context;

import com.lorrelin.mylibrary.api.LoginApi;
import com.lorrelin.mylibrary.api.RefundApi;
import com.lorrelin.mylibrary.bean.GetRefund;
import com.lorrelin.mylibrary.bean.LeshuaPayResult;
import com.lorrelin.mylibrary.bean.LogonRequest;
import com.lorrelin.mylibrary.bean.LogonResult;
import com.lorrelin.mylibrary.bean.SaveOrder;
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
import com.lorrelin.mylibrary.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RefundManager {
    /**
     * The instance is a shared singleton, so this holds whichever context the latest toReturned
     * call passed; buildParams reads it for the IP and serial.
     */
    private Context context;
    private static RefundManager mInstance;

    public static RefundManager getInstance() {
        if (mInstance == null) {
            synchronized (RefundManager.class) {
                if (mInstance == null) {
                    mInstance = new RefundManager();
                }
            }
        }
        return mInstance;
    }

    private RefundManager() {
    }

    /**
     * 退货方法
     *
     * @param context
     * @param refundBean   传入 软件号， 密钥，品牌号，品牌名称和原订单号必填
     * @param refundAmount 退款金额
     * @param myCallback
     */
    public void toReturned(Context context, final RefundBean refundBean, final int refundAmount, final MyCallback myCallback) {
        this.context = context;
        // The order store is built from this context on first use, so it must be registered before
        // the lookup below.
        DaoUtils.init(context);
        // A true result means a field is null; the failure callback then runs at once on the
        // caller's thread and nothing is sent.
        if (judgeData(refundBean)) {
            myCallback.onFailure("请完善请求参数！");
            return;
        }
        // A hit supplies the gateway order id, order number and pay type used later in the chain.
        final SaveOrder saveOrder = DaoUtils.getmSaveOrderManager().inquireSheet(refundBean.getThird_order_id(), refundBean.getsBwNo(), refundBean.getsBranchNo());
        if (saveOrder == null) {
            myCallback.onFailure("未查到单号为 " + refundBean.getThird_order_id() + " 的交易");
            return;
        }
        toRefun(refundBean, refundAmount, myCallback, saveOrder);
    }

    /**
     *  直接传入原交易记录，不再从本地查询
     * @param context
     * @param refundBean
     * @param refundAmount
     * @param myCallback
     * @param saveOrder
     */
    public void toReturned(Context context, final RefundBean refundBean, final int refundAmount, final MyCallback myCallback, SaveOrder saveOrder) {
        this.context = context;
        DaoUtils.init(context);
        if (judgeData(refundBean)) {
            myCallback.onFailure("请完善请求参数！");
            return;
        }
       
        // No lookup is done here, so saveOrder is used as given. Its fields are first read inside
        // the reactive chain, so any problem with it reaches the caller through onFailure, not as
        // a thrown exception.
        toRefun(refundBean, refundAmount, myCallback, saveOrder);
    }

    private void toRefun(final RefundBean refundBean, final int refundAmount, final MyCallback myCallback, final SaveOrder saveOrder) {
        Map<String, String> map = RequestManager.getInstance().handleRequestData(buildParams(refundBean));
        MyLog.i("paramsMap" + map.toString());
        // retry(3) resubscribes to the login call up to three more times after an error, so login
        // is tried at most four times. The refund that follows is not retried.
        RetrofitFactory.getRetrofit(Parameter.PAY_SERVER_URL).
                create(LoginApi.class).toLogin(map).retry(3).flatMap(new Function<LogonResult, ObservableSource<LeshuaPayResult>>() {
            @Override
            public ObservableSource<LeshuaPayResult> apply(LogonResult logonResult) throws Exception {
                MyLog.i("初始化返回数据：" + logonResult.toString());
                if (logonResult != null && logonResult.isbResult()) {
                    /**
                     * 保存登录信息
                     */
                    saveLogon(logonResult,refundBean);

                    // The refund goes through a second Retrofit instance on the gateway base URL,
                    // using the relative path and signed query built by buildRefunddata.
                    return RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                            .create(RefundApi.class).toRefund(buildRefunddata(saveOrder.getLeshua_order_id(), saveOrder.getThird_order_id(), logonResult, refundAmount));
                } else {
                    return Observable.error(new Exception("初始化失败！"));
                }
            }
        }).doOnNext(new Consumer<LeshuaPayResult>() {
            @Override
            public void accept(LeshuaPayResult leshuaPayResult) throws Exception {
                // Runs on the io thread before the result reaches the main thread, and only when
                // both codes are "0".
                if ("0".equals(leshuaPayResult.getResp_code()) && "0".equals(leshuaPayResult.getResult_code())) {
                    /**
                     * 刷新本地交易的金额
                     */
                    DataSaveManager.getInstance().saveDetail(leshuaPayResult.getThird_order_id(), "" + refundAmount, saveOrder.getPay_type(), false);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LeshuaPayResult>() {
            // Runs on the Android main thread because of observeOn, so MyCallback methods may
            // touch views.
            @Override
            public void accept(LeshuaPayResult leshuaPayResult) throws Exception {
                MyLog.i("成功" + leshuaPayResult.toString());
                if ("0".equals(leshuaPayResult.getResp_code()) && "0".equals(leshuaPayResult.getResult_code())) {
                    // Overwrites the response amount with refundAmount as text, so the uploaded
                    // record carries the amount requested here.
                    leshuaPayResult.setAmount(""+refundAmount);
                    /**
                     * 上游退货成功后，上传后台
                     */
                    DataSaveManager.getInstance().dataUpload(leshuaPayResult, saveOrder.getPay_type(), false);
                    myCallback.onSucceed(saveOrder.getThird_order_id(), "退款成功");
                } else {
                    // A non-"0" resp_code wins, then a non-"0" result_code. For example, resp_code
                    // "0" with result_code "1" reports error_msg, and two null codes fall to
                    // 退款失败！.
                    if (leshuaPayResult.getResp_code() != null && !"0".equals(leshuaPayResult.getResp_code())) {
                        myCallback.onFailure(leshuaPayResult.getResp_msg());
                    } else if (leshuaPayResult.getResult_code() != null && !"0".equals(leshuaPayResult.getResult_code())) {
                        myCallback.onFailure(leshuaPayResult.getError_msg());
                    } else {
                        myCallback.onFailure("退款失败！");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyLog.i("Exception" + throwable.toString());
                // Covers login errors left after the retries, the 初始化失败！ error and refund call
                // errors alike, giving for instance 退款失败：初始化失败！.
                myCallback.onFailure("退款失败：" + throwable.getMessage());
            }
        });
    }

    private void saveLogon(LogonResult reBWpaySrv, RefundBean refundBean){
        // Parameter.reBWpaySrv now refers to this same LogonResult object, so the setters below
        // also change the object the refund request reads; the operator id is always 1001.
        Parameter.reBWpaySrv=reBWpaySrv;
        Parameter.reBWpaySrv.setSoftid(refundBean.getsBwNo());
        Parameter.reBWpaySrv.setBranchNo(refundBean.getsBranchNo());
        Parameter.reBWpaySrv.setBranchName(refundBean.getsBranchName());
        Parameter.reBWpaySrv.setOpid("1001");
    }

    /**
     * 初始化
     *
     * @return
     */
    private LogonRequest buildParams(RefundBean refundBean) {
        LogonRequest requestParams = new LogonRequest();
        requestParams.setsAction("gettokennew");
        requestParams.setsBranchName(refundBean.getsBranchName());
        requestParams.setsBranchNo(refundBean.getsBranchNo());
        requestParams.setsBwApikey(refundBean.getsBwApikey());
        requestParams.setsBwNo(refundBean.getsBwNo());
        requestParams.setsIpAddr(NetWorkUtil.getIP(context));
        requestParams.setsPosFrom("11");
        requestParams.setsTerminalName(SystemPropertyUtil.getModel());
        requestParams.setsTerminalSerial(SystemPropertyUtil.getSKUNumber(context));
        // The hash input is the lowercased request text, taken before sMd5 is set, so sMd5 has to
        // stay the last field assigned.
        String srcdata = requestParams.toString().toLowerCase();
        MyLog.i(srcdata);
        requestParams.setsMd5(MyEncryptionAlgorithm.toMD5(srcdata));
        return requestParams;
    }

    private String buildRefunddata(String leshua_order_id, String third_order_id, LogonResult logonResult, int refundAmount) {
        GetRefund getRefund = new GetRefund();
        getRefund.setLeshua_order_id(leshua_order_id);
        getRefund.setMerchant_id(logonResult.getCustNo());
        getRefund.setNonce_str(NonceStr16Util.Get16Nonce());
        getRefund.setService("unified_refund");
        getRefund.setThird_order_id(third_order_id);
        getRefund.setRefund_amount(refundAmount);
        // Appends the current time as HHmmss, so order A100 refunded at 14:05:09 gets A100140509.
        getRefund.setMerchant_refund_id(third_order_id + TimeUtil.getTime("HHmmss"));
        getRefund.setKey(logonResult.getCustApiKey());
        MyLog.i(getRefund.toString());
        // The sign is the uppercased MD5 of the text taken after the merchant key is set and
        // before the sign itself is set.
        getRefund.setSign(MyEncryptionAlgorithm.toMD5(getRefund.toString()).toUpperCase());
        return "lepos_pay_gateway.cgi?" + getRefund.toString1();
    }

    /**
     * 判断必要参数是否有未填值
     *
     * @param refundBean
     * @return true:有参数为空
     */
    private boolean judgeData(RefundBean refundBean) {
        // Only null counts as missing; empty strings pass, and the refund amount is not checked
        // here.
        if (refundBean.getThird_order_id() == null) {
            return true;
        }
        if (refundBean.getsBranchName() == null) {
            return true;
        }
        if (refundBean.getsBranchNo() == null) {
            return true;
        }
        if (refundBean.getsBwApikey() == null) {
            return true;
        }
        if (refundBean.getsBwNo() == null) {
            return true;
        }
        return false;
    }
}
