/*
 * Holds one special-price record as twenty String fields, each with a plain getter and setter,
 * plus a toString that prints every field. No method reads another field or converts a value, so
 * prices, rates, dates, times and flags all stay as text exactly as set. Any parsing, validation
 * or range checking has to happen in the code that fills or reads the object. Every field starts
 * as null, and the methods can be called in any order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

/**
 * 特价活动上传类
 */

public class pos_specresult {
    /**
     * All twenty values share one String declaration, so numeric-looking entries such as prc_zk
     * and prc_zkrate keep the caller's formatting; for instance "9.50" and "9.5" stay different
     * strings.
     */
    private String ast_change,softid,sheet_no,sheet_sort,branch_no,vip_type,sheet_type,item_id ,clsbrand_flag,
            unit_type,prc_zk,prc_zkrate,start_date,end_date,start_time,end_time,is_integral,
            display_flag,last_date,salearea_no;

    public String getAst_change() {
        return ast_change;
    }

    /**
     * Each setter stores the given reference unchanged, so null, empty or malformed text is
     * accepted and later returned as is.
     */
    public void setAst_change(String ast_change) {
        this.ast_change = ast_change;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getClsbrand_flag() {
        return clsbrand_flag;
    }

    public void setClsbrand_flag(String clsbrand_flag) {
        this.clsbrand_flag = clsbrand_flag;
    }

    public String getDisplay_flag() {
        return display_flag;
    }

    public void setDisplay_flag(String display_flag) {
        this.display_flag = display_flag;
    }

    /**
     * end_date and start_date are independent strings, and nothing here checks that the end comes
     * after the start.
     */
    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(String is_integral) {
        this.is_integral = is_integral;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    /**
     * prc_zk and prc_zkrate sit side by side with no rule linking them, so setting one leaves the
     * other untouched.
     */
    public String getPrc_zk() {
        return prc_zk;
    }

    public void setPrc_zk(String prc_zk) {
        this.prc_zk = prc_zk;
    }

    public String getPrc_zkrate() {
        return prc_zkrate;
    }

    public void setPrc_zkrate(String prc_zkrate) {
        this.prc_zkrate = prc_zkrate;
    }

    public String getSalearea_no() {
        return salearea_no;
    }

    public void setSalearea_no(String salearea_no) {
        this.salearea_no = salearea_no;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSheet_sort() {
        return sheet_sort;
    }

    public void setSheet_sort(String sheet_sort) {
        this.sheet_sort = sheet_sort;
    }

    public String getSheet_type() {
        return sheet_type;
    }

    public void setSheet_type(String sheet_type) {
        this.sheet_type = sheet_type;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in declaration order. A field never set shows as the
        // word null inside quotes, e.g. ast_change='null', which looks the same as a field set to
        // the string "null".
        return "pos_specresult{" +
                "ast_change='" + ast_change + '\'' +
                ", softid='" + softid + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sheet_sort='" + sheet_sort + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", vip_type='" + vip_type + '\'' +
                ", sheet_type='" + sheet_type + '\'' +
                ", item_id='" + item_id + '\'' +
                ", clsbrand_flag='" + clsbrand_flag + '\'' +
                ", unit_type='" + unit_type + '\'' +
                ", prc_zk='" + prc_zk + '\'' +
                ", prc_zkrate='" + prc_zkrate + '\'' +
                ", start_date='" + start_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", is_integral='" + is_integral + '\'' +
                ", display_flag='" + display_flag + '\'' +
                ", last_date='" + last_date + '\'' +
                ", salearea_no='" + salearea_no + '\'' +
                '}';
    }
}
