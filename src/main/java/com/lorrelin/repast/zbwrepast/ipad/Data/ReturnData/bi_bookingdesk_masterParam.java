/*
 * Holds the header of a desk booking: softid, branch_jg, operator id and name, sheet_no and
 * sheet_date, book_name and book_mobile, number, earnest_amt, arrive_date, reserve_min,
 * book_status, book_memo, lastup_date, statusname and pay_way, plus a list of
 * bi_bookingdesk_detailParam rows. All fields except earnest_amt and the row list are Strings, and
 * every accessor just reads or overwrites one field with no validation. toString prints all
 * eighteen fields, including the detail list through each row's own toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.util.List;

public class bi_bookingdesk_masterParam {
    private String softid;
    private String branch_jg;
    private String oper_id;
    private String oper_name;
    private String sheet_no;
    private String sheet_date;
    private String book_name;
    private String book_mobile;
    /**
     * number is a String, so any count arithmetic needs parsing first, and non-digit text is
     * accepted here as is.
     */
    private String number;
    /**
     * The only numeric field; it defaults to 0.0 until setEarnest_amt is called.
     */
    private double earnest_amt;
    /**
     * Dates are plain Strings; no format is checked and nothing compares arrive_date with
     * sheet_date or lastup_date.
     */
    private String arrive_date;
    private String reserve_min;
    /**
     * book_status and statusname are set independently, so nothing here keeps them consistent with
     * each other.
     */
    private String book_status;
    private String book_memo;
    private String lastup_date;
    private String statusname;
    private String pay_way;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_name() {
        return oper_name;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSheet_date() {
        return sheet_date;
    }

    public void setSheet_date(String sheet_date) {
        this.sheet_date = sheet_date;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_mobile() {
        return book_mobile;
    }

    public void setBook_mobile(String book_mobile) {
        this.book_mobile = book_mobile;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getEarnest_amt() {
        return earnest_amt;
    }

    public void setEarnest_amt(double earnest_amt) {
        this.earnest_amt = earnest_amt;
    }

    public String getArrive_date() {
        return arrive_date;
    }

    public void setArrive_date(String arrive_date) {
        this.arrive_date = arrive_date;
    }

    public String getReserve_min() {
        return reserve_min;
    }

    public void setReserve_min(String reserve_min) {
        this.reserve_min = reserve_min;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public String getBook_memo() {
        return book_memo;
    }

    public void setBook_memo(String book_memo) {
        this.book_memo = book_memo;
    }

    public String getLastup_date() {
        return lastup_date;
    }

    public void setLastup_date(String lastup_date) {
        this.lastup_date = lastup_date;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    /**
     * Returns the stored list itself, or null if setLstbookdetail was never called, so callers
     * need a null check before iterating.
     */
    public List<bi_bookingdesk_detailParam> getLstbookdetail() {
        return Lstbookdetail;
    }

    /**
     * Keeps the caller's list rather than a copy, so rows added to it later are seen here and in
     * toString.
     */
    public void setLstbookdetail(List<bi_bookingdesk_detailParam> lstbookdetail) {
        Lstbookdetail = lstbookdetail;
    }

    @Override
    public String toString() {
        return "bi_bookingdesk_masterParam{" +
                "softid='" + softid + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", oper_name='" + oper_name + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sheet_date='" + sheet_date + '\'' +
                ", book_name='" + book_name + '\'' +
                ", book_mobile='" + book_mobile + '\'' +
                ", number='" + number + '\'' +
                ", earnest_amt=" + earnest_amt +
                ", arrive_date='" + arrive_date + '\'' +
                ", reserve_min='" + reserve_min + '\'' +
                ", book_status='" + book_status + '\'' +
                ", book_memo='" + book_memo + '\'' +
                ", lastup_date='" + lastup_date + '\'' +
                ", statusname='" + statusname + '\'' +
                ", pay_way='" + pay_way + '\'' +
                ", Lstbookdetail=" + Lstbookdetail +
                '}';
    }

    /**
     * Declared after the methods, which Java allows; the accessors and toString above still use
     * it, and it starts as null.
     */
    private List<bi_bookingdesk_detailParam> Lstbookdetail;
}
