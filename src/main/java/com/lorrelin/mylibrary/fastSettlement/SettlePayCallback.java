package com.lorrelin.mylibrary.fastSettlement;

public interface SettlePayCallback {
    /**
     * 成功
     *
     * @param third_order_id 订单id
     * @param payment        支付方式   支付宝 微信支付
     * @param order_randnum  系统订单号
     */
    void onPaySuccess(String third_order_id, String payment, String order_randnum);

    /**
     * 错误
     *
     * @param e 失败描述
     */
    void onPayFailure(String e,int errorCode);

    /**
     * 支付
     *
     * @param payinfo 支付方式   支付宝 微信支付
     */
    void onPayments(String payinfo);

    /**
     *
     * @param code  返回状态码
     * @param msg  返回内容
     */
    void onPayTimeOut(String code, String msg);
}
