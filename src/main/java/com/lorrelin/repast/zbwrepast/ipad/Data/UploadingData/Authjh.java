/*
 * Carries six strings that identify a terminal: softid, branch_no, jh_no, jh_address, jh_terminal
 * and sUserId, with accessors and a toString. The fields are independent and nothing checks them,
 * so callers must fill every one that a consumer needs.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class Authjh {

private String softid;
private String branch_no;
private String jh_no;
private String jh_address;
private String jh_terminal;
private String sUserId;

    @Override
    public String toString() {
        return "Authjh{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", jh_address='" + jh_address + '\'' +
                ", jh_terminal='" + jh_terminal + '\'' +
                ", sUserId='" + sUserId + '\'' +
                '}';
    }

    /**
     * The accessor names getsUserId and setsUserId keep the field's lower-case s. JavaBeans
     * tooling therefore derives the property name sUserId, matching the field.
     */
    public String getsUserId() {
        return sUserId;
    }

    public void setsUserId(String sUserId) {
        this.sUserId = sUserId;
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

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getJh_address() {
        return jh_address;
    }

    public void setJh_address(String jh_address) {
        this.jh_address = jh_address;
    }

    public String getJh_terminal() {
        return jh_terminal;
    }

    public void setJh_terminal(String jh_terminal) {
        this.jh_terminal = jh_terminal;
    }
}
