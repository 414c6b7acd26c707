/*
 * Holds the fields of a payment request that carries an auth_code and renders them as an
 * ampersand-joined name=value string in ascending name order. toString ends with sign and
 * toString1 ends with key, the same split as in GetQrCode. Unlike GetQrCode, every pair is always
 * emitted, notify_url included.
 */
package com.lorrelin.mylibrary.bean;

public class GetUploadTdcode {

    private String amount;
    private String auth_code;
    private String body;
    /**
     * Read only by toString1, where it forms the last pair.
     */
    private String key;
    private String merchant_id;
    private String nonce_str;
    /**
     * This field has no null check here. An unset value prints as "&notify_url=null" in both
     * strings, whereas GetQrCode drops the pair.
     */
    private String notify_url;
    private String pos_no;
    private String service;
    private String shop_no;
    /**
     * Read only by toString, where it forms the last pair.
     */
    private String sign;
    private String t0;
    private String third_order_id;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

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

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getPos_no() {
        return pos_no;
    }

    public void setPos_no(String pos_no) {
        this.pos_no = pos_no;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getT0() {
        return t0;
    }

    public void setT0(String t0) {
        this.t0 = t0;
    }

    public String getThird_order_id() {
        return third_order_id;
    }

    public void setThird_order_id(String third_order_id) {
        this.third_order_id = third_order_id;
    }

    /**
     * Values are appended raw, with no escaping, and a null field prints as the text null; with
     * amount and auth_code unset, the string begins "amount=null&auth_code=null&body=".
     */
    @Override
    public String toString() {
        return "amount=" + amount + "&auth_code="
                + auth_code + "&body=" + body + "&merchant_id="
                + merchant_id + "&nonce_str=" + nonce_str + "&notify_url="
                + notify_url + "&pos_no=" + pos_no
                + "&service=" + service + "&shop_no=" + shop_no + "&t0=" + t0
                + "&third_order_id=" + third_order_id + "&sign=" + sign;
    }

    /**
     * Shares every pair with toString up to third_order_id and then appends key instead of sign,
     * so edits to the pair list must be made in both methods.
     */
    public String toString1() {
        return "amount=" + amount + "&auth_code="
                + auth_code + "&body=" + body + "&merchant_id="
                + merchant_id + "&nonce_str=" + nonce_str + "&notify_url="
                + notify_url + "&pos_no=" + pos_no
                + "&service=" + service + "&shop_no=" + shop_no + "&t0=" + t0
                + "&third_order_id=" + third_order_id + "&key=" + key;
    }
}
