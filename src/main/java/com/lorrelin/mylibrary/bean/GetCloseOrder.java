package com.lorrelin.mylibrary.bean;

/**
 * Request fields for closing an order. Pairs are in ascending name order, with key or sign last.
 */
public class GetCloseOrder {

    private String key;
    private String merchant_id;
    private String nonce_str;
    private String service;
    private String sign;
    private String third_order_id;

    public void setKey(String key) {
        this.key = key;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setThird_order_id(String third_order_id) {
        this.third_order_id = third_order_id;
    }

    /**
     * Ends with the key pair; this is the text that is signed.
     */
    @Override
    public String toString() {
        return "merchant_id=" + merchant_id + "&nonce_str=" + nonce_str + "&service=" + service
                + "&third_order_id=" + third_order_id + "&key=" + key;
    }

    /**
     * Same pairs with sign in place of key; this is the text that is sent.
     */
    public String toString1() {
        return "merchant_id=" + merchant_id + "&nonce_str=" + nonce_str + "&service=" + service
                + "&third_order_id=" + third_order_id + "&sign=" + sign;
    }
}
