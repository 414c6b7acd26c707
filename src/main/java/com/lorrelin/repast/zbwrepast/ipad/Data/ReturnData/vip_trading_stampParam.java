/*
 * Holds one member coupon record as plain mutable fields with pass-through getters and setters and
 * no validation. cp_value is the only double, and every other record value, including the dates,
 * times, low_amt and limit_nums, is kept as text. Any parsing or arithmetic on those is left to
 * the code that reads them. checkFlag sits apart from the record fields and starts false on every
 * new instance. The class is Serializable, and every field is a String, a double or a boolean, so
 * instances can be written to Java object streams. Because no serial version is declared, the JVM
 * derives one from the class shape, so adding or renaming fields changes it.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.io.Serializable;

/*
会员卡券表
 */
public class vip_trading_stampParam implements Serializable {
    private String softid;
    private String card_id;
    private String vip_no;
    private String cp_type;
    private String card_status;
    private String start_date;
    private String end_date;
    private String create_man;
    private String create_time;
    private String create_branch;
    private String pub_man;
    private String pub_time;
    private String publish_branch;
    private String sheet_no;
    private String sale_date;
    private String cp_barcode;
    private String cp_attr;
    /**
     * A primitive double, so an unset value reads as 0.0 rather than null and cannot be told apart
     * from a real zero.
     */
    private double cp_value;
    /**
     * Kept as a String, unlike cp_value, so a caller comparing it with a number must parse it
     * first and handle null or non-numeric text.
     */
    private String low_amt;
    private String limit_nums;
    private String alone_flag;
    private String branch_jg;
    private String cp_name;

    /**
     * The only field given an initial value. It is not transient, so it is serialized and printed
     * along with the record fields.
     */
    private boolean checkFlag = false;

    public boolean isCheckFlag() {
        return checkFlag;
    }

    /**
     * Changes only what isCheckFlag returns and what toString prints last, and no record field is
     * touched.
     */
    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }

    public String getCp_type() {
        return cp_type;
    }

    public void setCp_type(String cp_type) {
        this.cp_type = cp_type;
    }

    public String getCard_status() {
        return card_status;
    }

    public void setCard_status(String card_status) {
        this.card_status = card_status;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCreate_man() {
        return create_man;
    }

    public void setCreate_man(String create_man) {
        this.create_man = create_man;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_branch() {
        return create_branch;
    }

    public void setCreate_branch(String create_branch) {
        this.create_branch = create_branch;
    }

    public String getPub_man() {
        return pub_man;
    }

    public void setPub_man(String pub_man) {
        this.pub_man = pub_man;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getPublish_branch() {
        return publish_branch;
    }

    public void setPublish_branch(String publish_branch) {
        this.publish_branch = publish_branch;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSale_date() {
        return sale_date;
    }

    public void setSale_date(String sale_date) {
        this.sale_date = sale_date;
    }

    public String getCp_barcode() {
        return cp_barcode;
    }

    public void setCp_barcode(String cp_barcode) {
        this.cp_barcode = cp_barcode;
    }

    public String getCp_attr() {
        return cp_attr;
    }

    public void setCp_attr(String cp_attr) {
        this.cp_attr = cp_attr;
    }

    public double getCp_value() {
        return cp_value;
    }

    /**
     * Stored exactly as passed, with no rounding, so the value toString prints is whatever the
     * caller set.
     */
    public void setCp_value(double cp_value) {
        this.cp_value = cp_value;
    }

    public String getLow_amt() {
        return low_amt;
    }

    public void setLow_amt(String low_amt) {
        this.low_amt = low_amt;
    }

    public String getLimit_nums() {
        return limit_nums;
    }

    public void setLimit_nums(String limit_nums) {
        this.limit_nums = limit_nums;
    }

    public String getAlone_flag() {
        return alone_flag;
    }

    public void setAlone_flag(String alone_flag) {
        this.alone_flag = alone_flag;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getCp_name() {
        return cp_name;
    }

    public void setCp_name(String cp_name) {
        this.cp_name = cp_name;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, then checkFlag. String values sit inside
        // literal single quotes, so an unset card_id prints as card_id='null'. cp_value and
        // checkFlag print bare, so a coupon with only cp_value set to 5 shows cp_value=5.0 and
        // checkFlag=false.
        return "vip_trading_stampParam{" +
                "softid='" + softid + '\'' +
                ", card_id='" + card_id + '\'' +
                ", vip_no='" + vip_no + '\'' +
                ", cp_type='" + cp_type + '\'' +
                ", card_status='" + card_status + '\'' +
                ", start_date='" + start_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", create_man='" + create_man + '\'' +
                ", create_time='" + create_time + '\'' +
                ", create_branch='" + create_branch + '\'' +
                ", pub_man='" + pub_man + '\'' +
                ", pub_time='" + pub_time + '\'' +
                ", publish_branch='" + publish_branch + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sale_date='" + sale_date + '\'' +
                ", cp_barcode='" + cp_barcode + '\'' +
                ", cp_attr='" + cp_attr + '\'' +
                ", cp_value=" + cp_value +
                ", low_amt='" + low_amt + '\'' +
                ", limit_nums='" + limit_nums + '\'' +
                ", alone_flag='" + alone_flag + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", cp_name='" + cp_name + '\'' +
                ", checkFlag=" + checkFlag +
                '}';
    }
}
