/*
 * Drives a QR-code payment. generatePayCode asks the pay gateway for a code, draws it into the
 * view's ImageView and broadcasts its URL, then payPoll queries the order status every two seconds
 * until it is paid, rejected or timed out. A newer generatePayCode call first closes the order of
 * a running poll and cancels any earlier stream still live, so only the newest code is active. The
 * current order id lives in the static QrCodeFragment.ThirdOrderId, which GetLSCode writes and the
 * close step reads, while PayType, num and the two Disposables are shared between the callbacks.
 * Each request string gets a sign field computed after the merchant API key from
 * Parameter.reBWpaySrv is set.
 */
package com.lorrelin.mylibrary.vpay.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorrelin.mylibrary.api.CloseOrderApi;
import com.lorrelin.mylibrary.api.PayPoll;
import com.lorrelin.mylibrary.api.QrCodePayApi;
import com.lorrelin.mylibrary.bean.GetCloseOrder;
import com.lorrelin.mylibrary.bean.GetQrCode;
import com.lorrelin.mylibrary.bean.GetQueryStatus;
import com.lorrelin.mylibrary.bean.LeshuaPayResult;
import com.lorrelin.mylibrary.commom.CreateSheetNo;
import com.lorrelin.mylibrary.commom.DataSaveManager;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.factory.RetrofitFactory;
import com.lorrelin.mylibrary.utils.MyEncryptionAlgorithm;
import com.lorrelin.mylibrary.utils.MyLog;
import com.lorrelin.mylibrary.utils.NetWorkUtil;
import com.lorrelin.mylibrary.utils.NonceStr16Util;
import com.lorrelin.mylibrary.utils.QeCodeToImage;
import com.lorrelin.mylibrary.vpay.content.QrCodeFragment;
import com.lorrelin.mylibrary.vpay.rule.qrcodeRule;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class QrcodePresenter implements qrcodeRule.Presenter {

    /**
     * Used for the Toasts and for reading the device IP in GetLSCode.
     */
    private Context mContext;
    private qrcodeRule.View mView;
    private Gson gson = new Gson();//数据转换gson
    /**
     * Pay type of the current code, taken from params[2]; it is set by each generatePayCode and
     * read later by the save, upload and success callbacks.
     */
    private String PayType;
    /**
     * The running status poll; it is disposed on success, by overexit, before a new code, or by
     * unBindView.
     */
    private Disposable pollSubscription;
    /**
     * The pending pay-code request, dropped when a newer code is requested or the view unbinds.
     */
    private Disposable paySubscription;
    /**
     * Index of the latest tick sent by the poll, from 1 to 61; it is written in flatMap and read
     * by the filter.
     */
    private Long num;

    public QrcodePresenter(Context mContext, qrcodeRule.View mView) {
        this.mView = mView;
        this.mContext = mContext;
    }

    /**
     * Expects params[0] as the pay way, params[1] as the amount and params[2] as the pay type. All
     * three must be present, since filtration only rejects a missing network or a null array.
     */
    @Override
    public void generatePayCode(final String... params) {

        //参数过滤
        if (!filtration(params)) return;

        //判断是否扫码未关闭
        if (pollSubscription != null && !pollSubscription.isDisposed()) {
            // This must run before GetLSCode below, which replaces the static ThirdOrderId; at
            // this point the field still names the order of the code being abandoned.
            CloseOrder(QrCodeFragment.ThirdOrderId);
            pollSubscription.dispose();
        }
        // A code still being requested is dropped, so only the newest one is shown and polled.
        if (paySubscription != null && !paySubscription.isDisposed()) paySubscription.dispose();

        //弹出等待框
        mView.onShowLoading("获取支付码中");

        // Stored before the request starts, so the doOnNext save and the later poll callbacks see
        // this call's pay type.
        PayType = params[2];

        String payCodeRequest = GetLSCode(params[0],params[1]); //生成获取二维码字符串

        // retry(3) gives the request up to four attempts. doOnNext runs on the io thread before
        // observeOn and saves every response, successful or not, keyed by third_order_id together
        // with the amount and pay type.
        paySubscription = RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                .create(QrCodePayApi.class)
                .getPayCode(payCodeRequest)
                .retry(3)
                .doOnNext(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {

                        MyLog.i("=" + result.toString());
                        DataSaveManager.getInstance().saveDetail(result.getThird_order_id(), params[1], PayType, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {

                        // A code is usable only when resp_code and result_code are both "0"; then
                        // the image is shown, the URL is broadcast and a looping poll (ispoll
                        // true) starts for the returned order id.
                        if ("0".equals(result.getResp_code()) && "0".equals(result.getResult_code())) {

                            Bitmap bitmap = QeCodeToImage.createImage(result.getJspay_url());
                            mView.getImageView().setImageBitmap(bitmap);
                            mView.onHideLoading();
                            mView.broadcastIntent(result.getJspay_url());
                            payPoll(result.getThird_order_id(), true);

                        } else {
                            //请求失败异常
                            if (!"0".equals(result.getResp_code())) {

                                Toast.makeText(mContext, result.getResp_msg(), Toast.LENGTH_LONG).show();
                                mView.onHideLoading();
                            } else {
                                if (!"0".equals(result.getResult_code())) {
                                    Toast.makeText(mContext, result.getError_msg(), Toast.LENGTH_LONG).show();
                                    mView.onHideLoading();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Reached after all four attempts fail, or when the success Consumer above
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
    //构造获取二维码数组
    private String GetLSCode(String PayWay,String pay_amount){
        GetQrCode getQrCode = new GetQrCode();
        getQrCode.setAmount(pay_amount);
        getQrCode.setBody(Parameter.reBWpaySrv.getMerchant_name());
        getQrCode.setJspay_flag("2");
        getQrCode.setJump_url(Parameter.reBWpaySrv.getLepos_qrcode_jump_uri());
        getQrCode.setClient_ip(NetWorkUtil.getIP(mContext));
        getQrCode.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        getQrCode.setNonce_str(NonceStr16Util.Get16Nonce());
        getQrCode.setNotify_url("https://www.baidu.com");
        getQrCode.setPay_way(PayWay);
        getQrCode.setPos_no(Parameter.reBWpaySrv.getOpid());
        getQrCode.setService("get_tdcode");
        getQrCode.setShop_no(Parameter.reBWpaySrv.getBranchNo());
        getQrCode.setT0("0");
        // A new order id is generated for every code and published through the static field, so
        // QrCodeFragment and the next generatePayCode can read it.
        QrCodeFragment.ThirdOrderId = CreateSheetNo.GetSheetNo();
        getQrCode.setThird_order_id(QrCodeFragment.ThirdOrderId);
        getQrCode.setKey(Parameter.reBWpaySrv.getCustApiKey());
        MyLog.i(getQrCode.toString1());
        // The sign is the upper-cased MD5 of toString1(), taken after every field including the
        // key is set, so a field set after this line would not be covered. The request itself
        // carries toString(), appended to the gateway path.
        getQrCode.setSign(MyEncryptionAlgorithm.toMD5(getQrCode.toString1()).toUpperCase());
        MyLog.d("获取二维码请求参数："+getQrCode.toString());

        return "lepos_pay_gateway.cgi?" + getQrCode.toString();
    }

    //扫码支付轮询
    @Override
    public void payPoll(final String OrderId,final Boolean ispoll) {

        // Built once, so every query in this poll sends the same nonce and sign.
        final String params = buildpayPolldata(OrderId);

        // Emits ticks 1 to 61, the first after 1 s and then one every 2 s, so tick 61 goes out at
        // 1 + 60 × 2 = 121 s. flatMap starts each query without waiting for the previous one, so
        // answers may overlap or arrive out of order.
        pollSubscription = Observable.intervalRange(1, 61, 1, 2, TimeUnit.SECONDS)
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

                        // Only result_code "0", resp_code "0" and status "2" together count as
                        // paid; a true result passes the answer on to the upload and success
                        // steps.
                        boolean flag = "0".equals(payPollPayResult.getResult_code())
                                && "0".equals(payPollPayResult.getResp_code())
                                && "2".equals(payPollPayResult.getStatus());
                        if (flag) {
                            MyLog.i("支付成功");
                        } else {
                            if (!ispoll) overexit("当前订单暂未支付！");
                            else {
                                // The timeout fires only while the latest tick is 61, and num
                                // tracks the tick last sent rather than the one this answer
                                // belongs to. Unpaid answers that match neither check just fall
                                // through, and the poll goes on.
                                if (num == 61) {
                                    mView.showQuery();
                                    overexit("支付超时");
                                } else if ("-20004".equals(payPollPayResult.getResp_code())) {
                                    overexit(payPollPayResult.getResp_msg());
                                }
                            }
                        }
                        MyLog.i(payPollPayResult.toString());
                        return flag;
                    }
                })
                .doOnNext(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {
                        // Runs once per paid answer, before the success callback, and uploads the
                        // result with the current PayType.
                        DataSaveManager.getInstance().dataUpload(result, PayType, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {

                        // The poll is disposed first so that answers from ticks already in flight
                        // cannot report a second success.
                        pollSubscription.dispose();
                        mView.onHideLoading();

                        mView.onPaySuccess(result.getThird_order_id(),result.getLeshua_order_id(),PayType);
                    }
                }, new Consumer<Throwable>() {
                    // Query errors are replaced by an empty result in flatMap, so errors that
                    // reach this point come from the chain's own steps, such as a callback that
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

    @Override
    public void unBindView() {
        // The pay-code request and the poll are cancelled. The order is not closed and mView
        // stays set.
        if (paySubscription!=null&&!paySubscription.isDisposed()) paySubscription.dispose();
        if (pollSubscription!=null&&!pollSubscription.isDisposed()) pollSubscription.dispose();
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

    //关闭扫码
    private void CloseOrder(final String OrderId) {
        String closeRequest = buildClosedata(OrderId);

        RetrofitFactory.getRetrofit_ls(Parameter.PAY_GATEWAY_URL)
                .create(CloseOrderApi.class)
                .toCloseOrder(closeRequest)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeshuaPayResult>() {
                    @Override
                    public void accept(LeshuaPayResult result) throws Exception {
                    MyLog.i("CloseOrder = "+result.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        MyLog.i("CloseOrder = "+e.toString());
                    }
                });

    }
    //构造关闭扫码参数
    private String buildClosedata(String OrderId){
        GetCloseOrder getCloseOrder = new GetCloseOrder();
        getCloseOrder.setNonce_str(NonceStr16Util.Get16Nonce());
        getCloseOrder.setMerchant_id(Parameter.reBWpaySrv.getCustNo());
        getCloseOrder.setService("close_order");
        getCloseOrder.setThird_order_id(OrderId);
        getCloseOrder.setKey(Parameter.reBWpaySrv.getCustApiKey());
        MyLog.i(getCloseOrder.toString());
        getCloseOrder.setSign(MyEncryptionAlgorithm.toMD5(getCloseOrder.toString()).toUpperCase());
        return "lepos_pay_gateway.cgi?" + getCloseOrder.toString1();
    }
}
