/*
 * Maps an XML response whose root element is leshua onto plain string fields using the Simple XML
 * framework. Each field carries an @Element whose name equals the field name, so a tag such as
 * status lands in the status field. Every element is optional and the root is non-strict, so a
 * response may omit any field, leaving it null, or carry extra tags, which are skipped. The fields
 * are public and are also exposed through getters and setters. toString gives a single-line dump
 * of all fifteen values.
 */
package com.lorrelin.mylibrary.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false, the deserializer ignores elements and attributes that have no matching
 * field instead of failing, so extra tags in the response do not stop parsing.
 */
@Root(name = "leshua", strict = false)
public class LeshuaPayResult {
    /**
     * With required = false, a missing resp_code element leaves the field null rather than raising
     * an error; every element below uses the same setting.
     */
    @Element(name = "resp_code", required = false)
    public String resp_code;

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getThird_order_id() {
        return third_order_id;
    }

    public void setThird_order_id(String third_order_id) {
        this.third_order_id = third_order_id;
    }

    public String getLeshua_order_id() {
        return leshua_order_id;
    }

    public void setLeshua_order_id(String leshua_order_id) {
        this.leshua_order_id = leshua_order_id;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getTd_code() {
        return td_code;
    }

    public void setTd_code(String td_code) {
        this.td_code = td_code;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }


    public String getJspay_url() {
        return jspay_url;
    }

    public void setJspay_url(String jspay_url) {
        this.jspay_url = jspay_url;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * These annotated fields are declared after the accessors. Simple reads the annotations on the
     * fields themselves, so where they sit in the class makes no difference.
     */
    @Element(name = "third_order_id", required = false)
    public String third_order_id;

    @Element(name = "leshua_order_id", required = false)
    public String leshua_order_id;

    @Element(name = "result_code", required = false)
    public String result_code;

    @Element(name = "resp_msg", required = false)
    public String resp_msg;

    @Element(name = "error_msg", required = false)
    public String error_msg;

    @Element(name = "status", required = false)
    public String status;

    /**
     * The amount is kept as the string received; nothing here parses it as a number.
     */
    @Element(name = "amount", required = false)
    public String amount;

    @Element(name = "pay_time", required = false)
    public String pay_time;

    @Element(name = "td_code", required = false)
    public String td_code;

    @Element(name = "nonce_str", required = false)
    public String nonce_str;

    @Element(name = "merchant_id", required = false)
    public String merchant_id;

    @Element(name = "pay_way", required = false)
    public String pay_way;

    @Element(name = "jspay_url", required = false)
    public String jspay_url;

    /**
     * The sign is stored as received; nothing in this class checks it against the other fields.
     */
    @Element(name = "sign", required = false)
    public String sign;


    /**
     * Each value is wrapped in single quotes, so a missing element shows as status='null' while an
     * empty one shows as status=''.
     */
    @Override
    public String toString() {
        return "LeshuaPayResult{" +
                "resp_code='" + resp_code + '\'' +
                ", third_order_id='" + third_order_id + '\'' +
                ", leshua_order_id='" + leshua_order_id + '\'' +
                ", result_code='" + result_code + '\'' +
                ", resp_msg='" + resp_msg + '\'' +
                ", error_msg='" + error_msg + '\'' +
                ", status='" + status + '\'' +
                ", amount='" + amount + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", td_code='" + td_code + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", merchant_id='" + merchant_id + '\'' +
                ", pay_way='" + pay_way + '\'' +
                ", jspay_url='" + jspay_url + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
