/*
 * Describes one set-meal price rule as a plain mutable bean with no logic. It holds a
 * price-difference amount, a floor amount, a validity window split into yyyyMMdd dates and HH:mm
 * times, member-type and enable flags, weekday settings and a sheet number. Dates, times and flags
 * are Strings, and nothing here checks their format or that the window's start precedes its end.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * No constructor is declared, so a new instance has both amounts at 0.0 and every String null
 * until set.
 */
public class spec_amtfree_result {
    /**
     * 套餐价差额
     */
    private double amt;
    /**
     * 生效日期 yyyyMMdd
     */
    private String start_date;

    /**
     * 有效時間  HH:mm
     */
    private String start_time;

    /**
     * 适用会员 [0:全部 1：指定类别]
     * */
    private String viptype_no;

    /**
     * 状态[0:不启用 1:启用]
     * */
    private String use_flag;

    /**
     * 截止日期 yyyyMMdd
     * */
    private String end_date;

    /**
     * 截止时間         HH:mm
     * */
    private String end_time;

    /**
     * 使用時间 [0:不启用 1:启用]
     * */
    private String week_flag;
    private String week_str;  //暂时不用

    /**
     * 底价金额
     * */
    private double free_amt;

    /**
     * 防止人员改变时间[sheet_no]
     */
    private String sheet_no;


    /**
     * amt and free_amt are separate doubles; nothing here derives one from the other.
     */
    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    /**
     * Because yyyyMMdd is fixed width with the year first, a plain string compareTo orders two
     * such values chronologically, provided both follow the format.
     */
    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * The same holds for zero-padded HH:mm: "09:30".compareTo("14:00") is negative.
     */
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * The flag is a String, so test it with "1".equals(value); == compares references, not
     * content.
     */
    public String getViptype_no() {
        return viptype_no;
    }

    public void setViptype_no(String viptype_no) {
        this.viptype_no = viptype_no;
    }

    /**
     * The enable flag is text as well, and any value outside 0 and 1 passes through unchecked.
     */
    public String getUse_flag() {
        return use_flag;
    }

    public void setUse_flag(String use_flag) {
        this.use_flag = use_flag;
    }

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

    public String getWeek_flag() {
        return week_flag;
    }

    public void setWeek_flag(String week_flag) {
        this.week_flag = week_flag;
    }

    public String getWeek_str() {
        return week_str;
    }

    public void setWeek_str(String week_str) {
        this.week_str = week_str;
    }

    public double getFree_amt() {
        return free_amt;
    }

    public void setFree_amt(double free_amt) {
        this.free_amt = free_amt;
    }

    /**
     * The sheet number is stored verbatim, and nothing here compares or validates it.
     */
    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    /**
     * amt is printed bare but free_amt is wrapped in quotes, so a free_amt of 12.5 appears as
     * free_amt='12.5'.
     */
    @Override
    public String toString() {
        return "spec_amtfree_result{" +
                "amt=" + amt +
                ", start_date='" + start_date + '\'' +
                ", start_time='" + start_time + '\'' +
                ", viptype_no='" + viptype_no + '\'' +
                ", use_flag='" + use_flag + '\'' +
                ", end_date='" + end_date + '\'' +
                ", end_time='" + end_time + '\'' +
                ", week_flag='" + week_flag + '\'' +
                ", week_str='" + week_str + '\'' +
                ", free_amt='" + free_amt + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                '}';
    }
}
