/*
 * Holds a desk's sale totals as a Serializable bean. Identifiers and status are strings, softid
 * and man_nums are ints, and every money value is a double, so unset numbers read 0 or 0.0 rather
 * than null. The getters and setters return and assign fields with no checks, and no method
 * computes one amount from another, so callers must keep pairs such as service_amt and
 * service_org_amt, or the price and amount fields, consistent themselves. No serialVersionUID is
 * declared, so the JVM derives one from the fields.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.io.Serializable;

public class pos_saledesk implements Serializable {
    /**
     * int here but String in every other class of this package. String.valueOf(5) gives "5" on the
     * way out, and Integer.parseInt is needed on the way in.
     */
    private int softid; //商家id
    private String sheet_no;//流水号
    private String dr_no; //台位号
    /**
     * An int, so it defaults to 0, and setMan_nums also accepts negative values without complaint.
     */
    private int man_nums; //收款人数
    private String desk_status;
    /**
     * Stored as a double, so 10.0 / 3 yields 3.3333333333333335; any rounding to cents happens
     * outside this class.
     */
    private double cash_total;  //实收
    private double service_amt;  //服务费
    /**
     * mincons_amt, cover_amt, service_amt and overmoney_amt each have an _org_amt twin further
     * down. Each setter changes only the one field it names.
     */
    private double mincons_amt;
    private double cover_amt;
    private String main_flag; //主副标志
    /**
     * Set independently of dr_no. Nothing here copies dr_no into it when the desk number changes.
     */
    private String olddr_no;
    private String tmpdr_name;
    private String desk_date;  //开台时间
    /**
     * service_price and cover_price are stored apart from their amounts. The class never
     * multiplies either by man_nums, so a stored amount can differ from price times man_nums.
     */
    private double service_price;
    private double cover_price;
    private double overmoney_amt;//超出金额
    /**
     * The four _org_amt fields have their own getters and setters and read 0.0 until set,
     * regardless of the matching amount field.
     */
    private double service_org_amt;
    private double cover_org_amt;
    private double mincons_org_amt;
    private double overmoney_org_amt;

    public double getService_amt() {
        return service_amt;
    }

    public void setService_amt(double service_amt) {
        this.service_amt = service_amt;
    }


    public double getCover_amt() {
        return cover_amt;
    }

    public void setCover_amt(double cover_amt) {
        this.cover_amt = cover_amt;
    }

    public double getMincons_amt() {
        return mincons_amt;
    }

    public void setMincons_amt(double mincons_amt) {
        this.mincons_amt = mincons_amt;
    }

    public double getOvermoney_amt() {
        return overmoney_amt;
    }

    public void setOvermoney_amt(double overmoney_amt) {
        this.overmoney_amt = overmoney_amt;
    }

    public double getCash_total() {
        return cash_total;
    }

    public void setCash_total(double cash_total) {
        this.cash_total = cash_total;
    }

    public double getService_org_amt() {
        return service_org_amt;
    }

    public void setService_org_amt(double service_org_amt) {
        this.service_org_amt = service_org_amt;
    }

    public double getCover_org_amt() {
        return cover_org_amt;
    }

    public void setCover_org_amt(double cover_org_amt) {
        this.cover_org_amt = cover_org_amt;
    }

    public double getMincons_org_amt() {
        return mincons_org_amt;
    }

    public void setMincons_org_amt(double mincons_org_amt) {
        this.mincons_org_amt = mincons_org_amt;
    }

    public double getOvermoney_org_amt() {
        return overmoney_org_amt;
    }

    public void setOvermoney_org_amt(double overmoney_org_amt) {
        this.overmoney_org_amt = overmoney_org_amt;
    }

    public int getSoftid() {
        return softid;
    }

    public void setSoftid(int softid) {
        this.softid = softid;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public int getMan_nums() {
        return man_nums;
    }

    public void setMan_nums(int man_nums) {
        this.man_nums = man_nums;
    }

    public String getDesk_status() {
        return desk_status;
    }

    public void setDesk_status(String desk_status) {
        this.desk_status = desk_status;
    }

    public String getMain_flag() {
        return main_flag;
    }

    public void setMain_flag(String main_flag) {
        this.main_flag = main_flag;
    }

    public String getOlddr_no() {
        return olddr_no;
    }

    public void setOlddr_no(String olddr_no) {
        this.olddr_no = olddr_no;
    }

    public String getTmpdr_name() {
        return tmpdr_name;
    }

    public void setTmpdr_name(String tmpdr_name) {
        this.tmpdr_name = tmpdr_name;
    }

    public String getDesk_date() {
        return desk_date;
    }

    public void setDesk_date(String desk_date) {
        this.desk_date = desk_date;
    }

    public double getService_price() {
        return service_price;
    }

    public void setService_price(double service_price) {
        this.service_price = service_price;
    }

    public double getCover_price() {
        return cover_price;
    }

    public void setCover_price(double cover_price) {
        this.cover_price = cover_price;
    }

    /**
     * Doubles print via Double.toString, so 0 appears as 0.0 and 15000000 as 1.5E7, while softid
     * and man_nums print without a decimal point.
     */
    @Override
    public String toString() {
        return "pos_saledesk{" +
                "softid=" + softid +
                ", sheet_no='" + sheet_no + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", man_nums=" + man_nums +
                ", desk_status='" + desk_status + '\'' +
                ", cash_total=" + cash_total +
                ", service_amt=" + service_amt +
                ", mincons_amt=" + mincons_amt +
                ", cover_amt=" + cover_amt +
                ", main_flag='" + main_flag + '\'' +
                ", olddr_no='" + olddr_no + '\'' +
                ", tmpdr_name='" + tmpdr_name + '\'' +
                ", desk_date='" + desk_date + '\'' +
                ", service_price=" + service_price +
                ", cover_price=" + cover_price +
                ", overmoney_amt=" + overmoney_amt +
                ", service_org_amt=" + service_org_amt +
                ", cover_org_amt=" + cover_org_amt +
                ", mincons_org_amt=" + mincons_org_amt +
                ", overmoney_org_amt=" + overmoney_org_amt +
                '}';
    }
}
