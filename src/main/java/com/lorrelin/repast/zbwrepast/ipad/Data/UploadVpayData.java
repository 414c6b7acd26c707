/*
 * Carries one payment upload record as a plain bean. It holds ids, order numbers, a status flag,
 * an amount, an operation date and a payment way. Each accessor reads or writes one field with no
 * checks, so the content depends entirely on what the caller sets.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data;

/**
 * There is no toString override, so printing an instance shows the class name and hash code
 * instead of its fields.
 */
public class UploadVpayData {
    private String softid;
    private String flow_no;
    private String order_no;
    private String platorderno;
    private String other1;
    private String status_flag;
    /**
     * The only numeric field. It is 0.0 when unset, which looks the same as a real zero amount.
     */
    private double pay_amt;
    /**
     * The date is kept as text and never parsed here, so its format is whatever the caller
     * supplies.
     */
    private String oper_date;
    private String pay_way;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPlatorderno() {
        return platorderno;
    }

    public void setPlatorderno(String platorderno) {
        this.platorderno = platorderno;
    }

    public String getOther1() {
        return other1;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public String getStatus_flag() {
        return status_flag;
    }

    public void setStatus_flag(String status_flag) {
        this.status_flag = status_flag;
    }

    public double getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(double pay_amt) {
        this.pay_amt = pay_amt;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }
}
