/*
 * Groups four text values, softid, deal_no, branch_no and Jh_no, behind plain getters and setters
 * with no checks; toString prints all four quoted.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class GetdealInfo {
    private String softid;
    private String deal_no;
    private String branch_no;
    /**
     * The field starts with a capital J; setJh_no assigns it without this because its parameter
     * jh_no differs in case and so does not shadow the field.
     */
    private String Jh_no;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getDeal_no() {
        return deal_no;
    }

    public void setDeal_no(String deal_no) {
        this.deal_no = deal_no;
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
        return "GetdealInfo{" +
                "softid='" + softid + '\'' +
                ", deal_no='" + deal_no + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", Jh_no='" + Jh_no + '\'' +
                '}';
    }
}
