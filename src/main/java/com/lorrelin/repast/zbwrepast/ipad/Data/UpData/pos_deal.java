/*
 * Holds one record as ten String fields, each with a getter and setter that store and return the
 * value as given. No field is typed as a number, date or flag, so work_amt, start_date, end_date,
 * appr_date and appr_flag are held as text. Any formatting or parsing is up to the code that fills
 * or reads them. A new instance has every field null.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

/*
交易上传实体
 */
public class pos_deal {
    private String appr_date;
    private String appr_flag;
    private String branch_no;
    private String deal_no;
    private String end_date;
    private String jh_no;
    private String oper_id;
    private String softid;
    private String start_date;
    private String work_amt;

    public String getAppr_date() {
        return appr_date;
    }

    public void setAppr_date(String appr_date) {
        this.appr_date = appr_date;
    }

    public String getAppr_flag() {
        return appr_flag;
    }

    public void setAppr_flag(String appr_flag) {
        this.appr_flag = appr_flag;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getDeal_no() {
        return deal_no;
    }

    public void setDeal_no(String deal_no) {
        this.deal_no = deal_no;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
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

    public String getWork_amt() {
        return work_amt;
    }

    public void setWork_amt(String work_amt) {
        this.work_amt = work_amt;
    }

    @Override
    public String toString() {
        // Prints the fields in an order that differs from their declaration order: appr_date and
        // then softid come first, and appr_flag comes last. Each value is wrapped in literal
        // single quotes, so an unset field shows as 'null', for example deal_no='null'.
        return "pos_deal{" +
                "appr_date='" + appr_date + '\'' +
                ", softid='" + softid + '\'' +
                ", deal_no='" + deal_no + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", start_date='" + start_date + '\'' +
                ", work_amt='" + work_amt + '\'' +
                ", end_date='" + end_date + '\'' +
                ", appr_flag='" + appr_flag + '\'' +
                '}';
    }
}
