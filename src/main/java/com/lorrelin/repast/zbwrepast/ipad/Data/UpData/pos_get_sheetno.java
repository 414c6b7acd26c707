/*
 * Carries three String values, softid, branch_no and jh_no, with plain accessors and a toString;
 * unlike the bill classes, it is not Serializable.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

public class pos_get_sheetno {

    private String softid;
    private String branch_no;
    private String jh_no;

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

    /**
     * Prints the three fields in declaration order, each in single quotes, with null shown as
     * 'null'.
     */
    @Override
    public String toString() {
        return "pos_get_sheetno{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", jh_no='" + jh_no + '\'' +
                '}';
    }
}
