/*
 * Holds softid, branch_no and a query type and value pair as text, with plain accessors and a
 * toString that prints all four quoted.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class MemberDever {
    private String softid;
    private String branch_no;
    /**
     * querType and querValue are set independently; nothing here checks that a value matches its
     * type or that either one is present.
     */
    private String querType;
    private String querValue;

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

    public String getQuerType() {
        return querType;
    }

    public void setQuerType(String querType) {
        this.querType = querType;
    }

    public String getQuerValue() {
        return querValue;
    }

    public void setQuerValue(String querValue) {
        this.querValue = querValue;
    }

    @Override
    public String toString() {
        return "MemberDever{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", querType='" + querType + '\'' +
                ", querValue='" + querValue + '\'' +
                '}';
    }
}
