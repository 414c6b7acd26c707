/*
 * Holds one log entry as twelve String fields with plain accessors and a toString. No field is
 * checked or converted, so dates and ids keep whatever text the caller sets, and a field that is
 * never set stays null. It is not Serializable.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

public class pos_log {

    /**
     * Kept as a String, so a numeric id must be parsed by the caller, for example "12" stored as
     * text rather than 12.
     */
    private String flow_id;//SQLite数据库id
    private String softid;//改数据 唯一标识
    private String up_id;//用于 返回 处理成功失败

    /**
     * Plain text: its format is whatever the setter receives, and nothing in this class parses or
     * validates it.
     */
    private String oper_date;//服务器当前时间
    private String jh_no;//机号
    private String other_flag;
    private String oper_id;//操作员
    private String power_id;//权限号
    private String oper_type;//操作
    private String sheet_no;//单号
    private String item_id;//商品
    private String oper_txt;//描述

    public String getFlow_id() {
        return flow_id;
    }

    /**
     * Like every setter here, it replaces the field outright, with no merging, trimming or null
     * check.
     */
    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_txt() {
        return oper_txt;
    }

    public void setOper_txt(String oper_txt) {
        this.oper_txt = oper_txt;
    }

    public String getOper_type() {
        return oper_type;
    }

    public void setOper_type(String oper_type) {
        this.oper_type = oper_type;
    }

    public String getOther_flag() {
        return other_flag;
    }

    public void setOther_flag(String other_flag) {
        this.other_flag = other_flag;
    }

    public String getPower_id() {
        return power_id;
    }

    public void setPower_id(String power_id) {
        this.power_id = power_id;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    /**
     * Returns up_id unchanged; this class never sets it itself, so it stays null until setUp_id is
     * called.
     */
    public String getUp_id() {
        return up_id;
    }

    public void setUp_id(String up_id) {
        this.up_id = up_id;
    }

    /**
     * Prints all twelve fields in declaration order, each in single quotes, so an unset field
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "pos_log{" +
                "flow_id='" + flow_id + '\'' +
                ", softid='" + softid + '\'' +
                ", up_id='" + up_id + '\'' +
                ", oper_date='" + oper_date + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", other_flag='" + other_flag + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", power_id='" + power_id + '\'' +
                ", oper_type='" + oper_type + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", item_id='" + item_id + '\'' +
                ", oper_txt='" + oper_txt + '\'' +
                '}';
    }
}
