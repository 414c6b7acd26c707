/*
 * Holds four strings (softid, querType, querValue and branch_no) as a bean with plain getters and
 * setters and no checks; unset fields stay null.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class QueryVipInfo {
    private String softid;
    private String querType;
    private String querValue;
    private String branch_no;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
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

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    @Override
    public String toString() {
        // For querType "1" and querValue "100", with softid and branch_no unset, this returns
        // QueryVipInfo{softid='null', querType='1', querValue='100', branch_no='null'}, since null
        // concatenates as the text null inside the quotes.
        return "QueryVipInfo{" +
                "softid='" + softid + '\'' +
                ", querType='" + querType + '\'' +
                ", querValue='" + querValue + '\'' +
                ", branch_no='" + branch_no + '\'' +
                '}';
    }
}
