/*
 * Carries three text values (softid, branch_no and jh_no) and one boolean flag through plain
 * getters and setters with no checks; toString prints all four.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class GetSheetNoReqData {
    private String softid;
    private String branch_no;
    private String jh_no;
    /**
     * This is a primitive boolean, so it is false until set, and its getter is named isISPosTrade,
     * following the is-prefix rule for booleans.
     */
    private boolean ISPosTrade;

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

    public boolean isISPosTrade() {
        return ISPosTrade;
    }

    public void setISPosTrade(boolean ISPosTrade) {
        this.ISPosTrade = ISPosTrade;
    }

    @Override
    public String toString() {
        return "GetSheetNoReqData{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", ISPosTrade=" + ISPosTrade +
                '}';
    }
}
