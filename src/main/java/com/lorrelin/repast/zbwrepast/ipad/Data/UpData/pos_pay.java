/*
 * Holds one payment line as a Serializable bean whose getters and setters return and assign fields
 * directly, with no validation. pay_amt is a double and sheet_sort is an int, so unset values read
 * 0.0 and 0 rather than null; the other values are strings. No serialVersionUID is declared, so
 * the JVM computes one from the class shape, and changing the fields changes it. toString lists
 * all fields, with strings quoted and numbers and the boolean bare.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.io.Serializable;

public class pos_pay implements Serializable {
    private String softid;
    private String sheet_no;//单号
    /**
     * int here but String in pos_master, so copying needs Integer.parseInt one way and
     * String.valueOf the other.
     */
    private int sheet_sort;//单据分类
    private String oper_date;//日期
    /**
     * Free text, and setPay_type accepts any string. A test for the listed value must use equals
     * with "15", not ==.
     */
    private String pay_type;// 支付类型 15 使用会员卡支付
    private String pay_way;// 支付方式
    private String card_no;//卡号
    /**
     * double arithmetic is binary, so 0.1 + 0.2 gives 0.30000000000000004 when payments are
     * summed. Any rounding to cents is left to the callers.
     */
    private double pay_amt;//支付金额
    private String pay_memo;// 备注
    private String trade_no;//交易单号
    /**
     * Its accessors are isNew() and setNew(boolean), which bean introspection exposes under the
     * property name "new", as in pos_master.
     */
    private boolean isNew;

    public String getSoftid() {
        return softid;

    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public int getSheet_sort() {
        return sheet_sort;
    }

    public void setSheet_sort(int sheet_sort) {
        this.sheet_sort = sheet_sort;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public double getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(double pay_amt) {
        this.pay_amt = pay_amt;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getPay_memo() {
        return pay_memo;
    }

    public void setPay_memo(String pay_memo) {
        this.pay_memo = pay_memo;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    @Override
    public String toString() {
        return "pos_pay{" +
                "softid='" + softid + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sheet_sort=" + sheet_sort +
                ", oper_date='" + oper_date + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", pay_way='" + pay_way + '\'' +
                ", card_no='" + card_no + '\'' +
                ", pay_amt=" + pay_amt +
                ", pay_memo='" + pay_memo + '\'' +
                ", trade_no='" + trade_no + '\'' +
                ", isNew=" + isNew +
                '}';
    }
}
