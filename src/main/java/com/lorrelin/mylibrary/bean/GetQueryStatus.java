/*
 * Holds the fields of an order status query and renders them as an ampersand-joined name=value
 * string in ascending name order. Unlike GetQrCode, toString here ends with key and toString1 ends
 * with sign; the pairs before them are the same in both.
 */
package com.lorrelin.mylibrary.bean;

public class GetQueryStatus {

    private String key;
    private String merchant_id;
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
     * Every field is appended raw, so an unset one prints as null, for example
     * "merchant_id=null&nonce_str=".
     */
    @Override
    public String toString() {
        return "merchant_id="
                + merchant_id + "&nonce_str=" + nonce_str + "&service="
                + service + "&third_order_id=" + third_order_id + "&key=" + key;
    }

    /**
     * Differs from toString only in its last pair, which is sign instead of key.
     */
    public String toString1() {
        return "merchant_id="
                + merchant_id + "&nonce_str=" + nonce_str + "&service="
                + service + "&third_order_id=" + third_order_id + "&sign=" + sign;
    }
}
