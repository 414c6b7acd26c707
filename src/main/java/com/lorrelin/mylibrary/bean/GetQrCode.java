/*
 * Holds the fields of a QR-code payment request as strings and flattens them into an
 * ampersand-joined name=value string. Both render methods emit the same pairs in ascending name
 * order and differ only in the last pair: toString ends with sign, while toString1 ends with key.
 * The setters store values without checks, so a field left unset prints as the text null, except
 * notify_url, which is dropped when null.
 */
package com.lorrelin.mylibrary.bean;

public class GetQrCode {

    private String amount;//总金额 (String类型)
    private String body;//商品描述
    private String client_ip;//String	IP地址，请求的用户端IP地址
    private String jspay_flag;//String	调用的jspay前端实例编号
    private String jump_url;//String	支付后跳转的页面
    /**
     * Read only by toString1, where it forms the final pair; toString leaves it out.
     */
    private String key;//密钥
    private String merchant_id;//商户号
    private String nonce_str;//随机字符串
    private String notify_url;//String	通知地址
    private String pay_way; //		String	支付方式
    private String pos_no;//		终端号
    private String service;//String	接口名称
    private String shop_no;//String	门店号
    /**
     * Read only by toString, where it forms the final pair; toString1 leaves it out.
     */
    private String sign;//String	请求参数签名
    private String t0;

    private String third_order_id;//订单号


    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getJspay_flag() {
        return jspay_flag;
    }

    public void setJspay_flag(String jspay_flag) {
        this.jspay_flag = jspay_flag;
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

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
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
     * Values are appended raw, with no escaping, and a null field prints as the text null, so with
     * amount unset the string begins "amount=null&body=".
     */
    @Override
    public String toString() {
        // notify_url is the only optional pair. When it is null, the ternary drops both the name
        // and the value, so the text runs straight from the nonce_str pair to "&pay_way=". An
        // empty string still yields "&notify_url=".
        return "amount=" + amount + "&body="
                + body + "&client_ip=" + client_ip + "&jspay_flag="
                + jspay_flag + "&jump_url=" + jump_url + "&merchant_id="
                + merchant_id + "&nonce_str=" + nonce_str
                + (notify_url == null ? "" : "&notify_url=" + notify_url) + "&pay_way="
                + pay_way + "&pos_no=" + pos_no + "&service=" + service
                + "&shop_no=" + shop_no + "&t0=" + t0 + "&third_order_id="
                + third_order_id + "&sign=" + sign;
    }

    /**
     * Repeats the pairs of toString in the same order, then appends key in place of sign, so any
     * change to the pair list must be made in both methods to keep them matching.
     */
    public String toString1() {
        return "amount=" + amount + "&body="
                + body + "&client_ip=" + client_ip + "&jspay_flag="
                + jspay_flag + "&jump_url=" + jump_url + "&merchant_id="
                + merchant_id + "&nonce_str=" + nonce_str
                + (notify_url == null ? "" : "&notify_url=" + notify_url) + "&pay_way="
                + pay_way + "&pos_no=" + pos_no + "&service=" + service
                + "&shop_no=" + shop_no + "&t0=" + t0 + "&third_order_id="
                + third_order_id + "&key=" + key;
    }



}
