package com.lorrelin.mylibrary.commom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrelin.mylibrary.api.DataUpload;
import com.lorrelin.mylibrary.bean.LeshuaPayResult;
import com.lorrelin.mylibrary.bean.Result;
import com.lorrelin.mylibrary.bean.SaveOrder;
import com.lorrelin.mylibrary.bean.pay_details;
import com.lorrelin.mylibrary.factory.RetrofitFactory;
import com.lorrelin.mylibrary.utils.DaoUtils;
import com.lorrelin.mylibrary.utils.MyEncryptionAlgorithm;
import com.lorrelin.mylibrary.utils.MyLog;
import com.lorrelin.mylibrary.utils.TimeUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易流水的本地保存与上传。
 * 下单后先存一条流水；支付(或退款)成功后上传后台，上传成功即删除本地流水，
 * 失败的留给 AccreditService 补传。
 */
public class DataSaveManager {

    private static DataSaveManager mInstance;
    private Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private DataSaveManager() {
    }

    public static DataSaveManager getInstance() {
        if (mInstance == null) {
            synchronized (DataSaveManager.class) {
                if (mInstance == null) {
                    mInstance = new DataSaveManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存交易流水
     *
     * @param thirdOrderId 第三方订单号
     * @param amount       金额(分)
     * @param payType      支付方式 1 微信 2 支付宝
     * @param isPay        true 支付 false 退款
     */
    public void saveDetail(String thirdOrderId, String amount, String payType, boolean isPay) {
        if (thirdOrderId == null || Parameter.reBWpaySrv == null) return;
        DaoUtils.getmPosDetailManager().insertObject(buildDetail(thirdOrderId, amount, payType));
    }

    /**
     * 上传成功的交易；支付成功的订单另存一份供退款查询
     */
    public void dataUpload(LeshuaPayResult result, String payType, boolean isPay) {
        if (result == null || result.getThird_order_id() == null || Parameter.reBWpaySrv == null) return;
        final String sheetNo = result.getThird_order_id();
        List<pay_details> saved = DaoUtils.getmPosDetailManager().inquireSheet(sheetNo);
        pay_details details = saved.isEmpty()
                ? buildDetail(sheetNo, result.getAmount(), payType) : saved.get(0);
        if (result.getAmount() != null) details.setPay_amt(result.getAmount());
        details.setOther_no(result.getLeshua_order_id());
        details.setCust_flow(Parameter.reBWpaySrv.getCustFlow());
        details.setsToken(Parameter.reBWpaySrv.getsToken());
        details.setsAction(isPay ? "pay" : "refund");
        details.setsMd5(MyEncryptionAlgorithm.toMD5(details.toString().toLowerCase()));
        DaoUtils.getmPosDetailManager().insertObject(details);

        if (isPay) {
            DaoUtils.getmSaveOrderManager().insertObject(new SaveOrder(null, Parameter.reBWpaySrv.getSoftid(),
                    Parameter.reBWpaySrv.getBranchNo(), result.getLeshua_order_id(), sheetNo, payType));
        }

        Map<String, String> map = new HashMap<>();
        map.put("sParam", gson.toJson(details));
        RetrofitFactory.getRetrofit(Parameter.PAY_SERVER_URL).create(DataUpload.class)
                .toNormalUpload(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result upload) throws Exception {
                        MyLog.i("dataUpload " + sheetNo + " = " + upload.toString());
                        if (upload.isbResult()) {
                            for (pay_details done : DaoUtils.getmPosDetailManager().inquireSheet(sheetNo)) {
                                DaoUtils.getmPosDetailManager().deleteObject(done);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        MyLog.e("dataUpload error: " + e.toString());
                    }
                });
    }

    private pay_details buildDetail(String sheetNo, String amount, String payType) {
        pay_details details = new pay_details();
        details.setSheet_no(sheetNo);
        details.setPay_amt(amount);
        details.setPay_type(payType);
        details.setBranch_no(Parameter.reBWpaySrv.getBranchNo());
        details.setBw_no(Parameter.reBWpaySrv.getSoftid());
        details.setOper_date(TimeUtil.getTime("yyyy-MM-dd HH:mm:ss"));
        // AccreditService 按这个格式计算间隔
        details.setPay_date(TimeUtil.getTime("yyyy-MM-dd HH:mm"));
        return details;
    }
}
