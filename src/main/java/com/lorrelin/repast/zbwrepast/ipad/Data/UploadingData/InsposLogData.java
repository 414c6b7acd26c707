/*
 * Holds the ten text values of one operation log record: who acted, the kind of operation, its
 * text, two further codes, the related item and sheet, and when it happened. All are Strings
 * behind plain accessors that store and return values unchanged, with no checks. toString prints
 * every field quoted, in declaration order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class InsposLogData {
    private String softid;
    private String jh_no;
    /**
     * The operator id and the other id values are Strings, so leading zeros or non-numeric codes
     * pass through unchanged.
     */
    private String oper_id;
    private String oper_type;
    private String oper_txt;
    private String other_flag;
    private String power_id;
    /**
     * item_id is a String here, while GetPromoPriceEntry keeps item_id as an int, so moving an id
     * between the two needs a conversion.
     */
    private String item_id;
    private String sheet_no;
    /**
     * The date is plain text; this class neither checks nor produces any format, so whatever
     * string the caller sets is passed along as given.
     */
    private String oper_date;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_type() {
        return oper_type;
    }

    public void setOper_type(String oper_type) {
        this.oper_type = oper_type;
    }

    public String getOper_txt() {
        return oper_txt;
    }

    public void setOper_txt(String oper_txt) {
        this.oper_txt = oper_txt;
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

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each in single quotes, so an unset field shows as
        // 'null'.
        return "InsposLogData{" +
                "softid='" + softid + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", oper_type='" + oper_type + '\'' +
                ", oper_txt='" + oper_txt + '\'' +
                ", other_flag='" + other_flag + '\'' +
                ", power_id='" + power_id + '\'' +
                ", item_id='" + item_id + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", oper_date='" + oper_date + '\'' +
                '}';
    }
}
