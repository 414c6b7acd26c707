/*
 * Holds three text values behind plain accessors, with toString placed before the accessors; like
 * them, it only reads the fields.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class Getjhval {
    private String softid;
    private String branch_no;
    private String jh_terminal;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field appears in the output as
        // 'null'.
        return "Getjhval{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", jh_terminal='" + jh_terminal + '\'' +
                '}';
    }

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

    public String getJh_terminal() {
        return jh_terminal;
    }

    public void setJh_terminal(String jh_terminal) {
        this.jh_terminal = jh_terminal;
    }
}
