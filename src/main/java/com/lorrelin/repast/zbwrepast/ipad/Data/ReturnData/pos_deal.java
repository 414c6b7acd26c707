/*
 * Holds one pos_deal record as ten String fields: softid, branch_no, jh_no, deal_no, oper_id,
 * start and end dates, work_amt, and the appr_flag and appr_date pair, each with a plain getter
 * and setter. Because every field is a String, nothing here parses, orders or validates the
 * values.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

public class pos_deal {
    private String softid;
    private String branch_no;
    private String jh_no;
    private String deal_no;
    private String oper_id;
    private String start_date;
    /**
     * work_amt is a String, so arithmetic on it needs a parse first; unset, it is null rather than
     * 0.
     */
    private String work_amt;
    /**
     * No method checks that end_date comes after start_date; both are stored as given.
     */
    private String end_date;
    /**
     * appr_flag and appr_date have separate setters, so setting the flag does not fill in the
     * date.
     */
    private String appr_flag;
    private String appr_date;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getDeal_no() {
        return deal_no;
    }

    public void setDeal_no(String deal_no) {
        this.deal_no = deal_no;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getWork_amt() {
        return work_amt;
    }

    public void setWork_amt(String work_amt) {
        this.work_amt = work_amt;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getAppr_flag() {
        return appr_flag;
    }

    public void setAppr_flag(String appr_flag) {
        this.appr_flag = appr_flag;
    }

    public String getAppr_date() {
        return appr_date;
    }

    public void setAppr_date(String appr_date) {
        this.appr_date = appr_date;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so an unset field prints as 'null', e.g.
        // appr_date='null'.
        return "pos_deal{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", deal_no='" + deal_no + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", start_date='" + start_date + '\'' +
                ", work_amt='" + work_amt + '\'' +
                ", end_date='" + end_date + '\'' +
                ", appr_flag='" + appr_flag + '\'' +
                ", appr_date='" + appr_date + '\'' +
                '}';
    }
}
