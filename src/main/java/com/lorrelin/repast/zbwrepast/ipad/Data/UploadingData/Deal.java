/*
 * Holds eight strings for one deal entry: softid, oper_Id, jh_no, branch_no, deal_no, work_amt,
 * start_date and appr_flag. Each has a getter and setter, and toString prints them all quoted.
 * Nothing is validated, and unset fields stay null.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class Deal {
   private String softid;
   /**
    * Spelled oper_Id with a capital I, unlike oper_id in ActiveUserMonitorData. Each class's
    * accessors follow its own spelling, so code that copies between the two must map this field by
    * hand.
    */
   private String oper_Id;
   private String jh_no;
   private String branch_no;
   private String deal_no;
   /**
    * work_amt is a String, so any arithmetic needs parsing first, and an unset value stays null.
    */
   private String work_amt;
   /**
    * start_date is kept as text; no format is parsed or checked here.
    */
   private String start_date;
   private String appr_flag;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getOper_Id() {
        return oper_Id;
    }

    public void setOper_Id(String oper_Id) {
        this.oper_Id = oper_Id;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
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

    public String getWork_amt() {
        return work_amt;
    }

    public void setWork_amt(String work_amt) {
        this.work_amt = work_amt;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getAppr_flag() {
        return appr_flag;
    }

    public void setAppr_flag(String appr_flag) {
        this.appr_flag = appr_flag;
    }

    @Override
    public String toString() {
        return "Deal{" +
                "softid='" + softid + '\'' +
                ", oper_Id='" + oper_Id + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", deal_no='" + deal_no + '\'' +
                ", work_amt='" + work_amt + '\'' +
                ", start_date='" + start_date + '\'' +
                ", appr_flag='" + appr_flag + '\'' +
                '}';
    }
}
