/*
 * Holds softid, oper_Id, branch_no and Jh_no as strings, with accessors and a toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class GetDealNo {
   private String softid;
   private String oper_Id;
   private String branch_no;
   /**
    * The field is Jh_no with a capital J, but its accessors getJh_no/setJh_no give the bean
    * property name jh_no. Tools that read fields directly and tools that read accessors will
    * therefore see different names.
    */
   private String Jh_no;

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


    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }


    public String getJh_no() {
        return Jh_no;
    }

    public void setJh_no(String jh_no) {
        Jh_no = jh_no;
    }

    @Override
    public String toString() {
        return "GetDealNo{" +
                "softid='" + softid + '\'' +
                ", oper_Id='" + oper_Id + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", Jh_no='" + Jh_no + '\'' +
                '}';
    }
}
