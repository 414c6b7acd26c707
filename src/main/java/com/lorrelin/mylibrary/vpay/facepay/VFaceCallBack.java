package com.lorrelin.mylibrary.vpay.facepay;

public interface VFaceCallBack {
    /**
     * 回调获取支付成功
     * @param thirdOrderId 第三方订单号 商户订单号
     * @param leshuaOrderId 乐刷订单号
     */
    void onSuccess(String thirdOrderId, String leshuaOrderId);

    /**
     * 回调获取支付失败
     * @param errMsg 错误原因
     */
    void onFailed(String errMsg);
}
