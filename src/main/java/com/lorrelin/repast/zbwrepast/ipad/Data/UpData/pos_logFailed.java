/*
 * Records one failure as nine String fields, including the branch, sheet number, operator and
 * error text, with plain accessors and a toString. The error is kept as text rather than as a
 * Throwable, so only what the caller wrote into it survives. It is not Serializable and sets no
 * defaults, so every field starts null.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

public class pos_logFailed {

    private String branch_no;
    private String softid;//改数据  唯一标识
    private String flow_id;
    private String sheet_no;//单号
    private String oper_date;
    private String jh_no;//机号
    private String oper_id;//操作员
    private String pos_frm;//在哪个页面操作或记录的
    /**
     * Named exception but typed String, so a caller holding a Throwable must turn it into text
     * first, for example with getMessage or toString.
     */
    private String exception;//错误信息

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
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

    public String getPos_frm() {
        return pos_frm;
    }

    public void setPos_frm(String pos_frm) {
        this.pos_frm = pos_frm;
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
     * Prints the fields in declaration order with single quotes, and includes the full exception
     * text in a single string.
     */
    @Override
    public String toString() {
        return "pos_logFailed{" +
                "branch_no='" + branch_no + '\'' +
                ", softid='" + softid + '\'' +
                ", flow_id='" + flow_id + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", oper_date='" + oper_date + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", pos_frm='" + pos_frm + '\'' +
                ", exception='" + exception + '\'' +
                '}';
    }
}
