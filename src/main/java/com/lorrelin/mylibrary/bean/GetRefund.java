/*
 * Holds the fields of a refund request and renders them as an ampersand-joined name=value string
 * in ascending name order. toString closes with key and toString1 closes with sign, which matches
 * GetQueryStatus rather than GetQrCode. Field declarations are mixed in among the accessors, so
 * the full field list is spread across the class.
 */
package com.lorrelin.mylibrary.bean;

public class GetRefund {

    private String key;
    private String leshua_order_id;
    private String merchant_id;
    //商户退款请求流水号
    private String merchant_refund_id;

    public String getMerchant_refund_id() {
        return merchant_refund_id;
    }

    public void setMerchant_refund_id(String merchant_refund_id) {
        this.merchant_refund_id = merchant_refund_id;
    }

    //退款申请的金额
    private int refund_amount;

    public int getRefund_amount() {
        return refund_amount;
    }

    /**
     * Because refund_amount is an int, it defaults to 0 when never set, so the output shows
     * refund_amount=0 rather than null. Any int value, including a negative one, is stored
     * unchanged.
     */
    public void setRefund_amount(int refund_amount) {
        this.refund_amount = refund_amount;
    }

    private String nonce_str;
    private String service;
    private String sign;
    private String third_order_id;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLeshua_order_id() {
        return leshua_order_id;
    }

    public void setLeshua_order_id(String leshua_order_id) {
        this.leshua_order_id = leshua_order_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getThird_order_id() {
        return third_order_id;
    }

    public void setThird_order_id(String third_order_id) {
        this.third_order_id = third_order_id;
    }

    /**
     * Unset string fields print as null, while refund_amount prints in decimal form; for example,
     * 100 gives "&refund_amount=100".
     */
    @Override
    public String toString() {
        return "leshua_order_id="
                + leshua_order_id + "&merchant_id=" + merchant_id + "&merchant_refund_id="
                + merchant_refund_id + "&nonce_str=" + nonce_str + "&refund_amount=" + refund_amount
                + "&service=" + service + "&third_order_id=" + third_order_id + "&key=" + key;
    }

    /**
     * Matches toString pair for pair up to third_order_id; only the final pair switches from key
     * to sign.
     */
    public String toString1() {
        return "leshua_order_id="
                + leshua_order_id + "&merchant_id=" + merchant_id + "&merchant_refund_id="
                + merchant_refund_id + "&nonce_str=" + nonce_str + "&refund_amount=" + refund_amount
                + "&service=" + service + "&third_order_id=" + third_order_id + "&sign=" + sign;
    }
}
