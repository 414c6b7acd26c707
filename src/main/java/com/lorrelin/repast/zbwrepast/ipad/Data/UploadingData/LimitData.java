/*
 * Carries six text values through plain accessors that store and return them unchanged: three
 * identifiers (softid, branch and jh_no) and three flag or type codes. toString prints them all
 * quoted, in declaration order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class LimitData {

    private String softid;
    private String branch_no;
    private String jh_no;
    /**
     * more_flag, code_type and menu_type are free text, so which codes are valid is decided by
     * whoever reads them, not here.
     */
    private String more_flag;
    private String code_type;
    private String menu_type;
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

    public String getMore_flag() {
        return more_flag;
    }

    public void setMore_flag(String more_flag) {
        this.more_flag = more_flag;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    @Override
    public String toString() {
        // A null field prints as 'null', because string concatenation turns null into that word
        // instead of throwing.
        return "LimitData{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", more_flag='" + more_flag + '\'' +
                ", code_type='" + code_type + '\'' +
                ", menu_type='" + menu_type + '\'' +
                '}';
    }
}
