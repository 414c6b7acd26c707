/*
 * Holds seven String values for one menu_no, among them menu_name, branch_jg and special_flag,
 * with a getter and setter for each and a toString. Everything is stored as given, so unset fields
 * read as null and no value is checked.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class pos_menu_master {
    private String softid;
    private String menu_no;
    private String menu_name;
    private String branch_jg;
    private String branch_name;
    private String m_memo;
    /**
     * special_flag is text, not a boolean. Any check on it compares strings, and the caller must
     * handle a null value.
     */
    private String special_flag;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getMenu_no() {
        return menu_no;
    }

    public void setMenu_no(String menu_no) {
        this.menu_no = menu_no;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getM_memo() {
        return m_memo;
    }

    public void setM_memo(String m_memo) {
        this.m_memo = m_memo;
    }

    public String getSpecial_flag() {
        return special_flag;
    }

    public void setSpecial_flag(String special_flag) {
        this.special_flag = special_flag;
    }

    @Override
    public String toString() {
        // toString follows the declaration order and quotes each value, so a null field prints as
        // 'null'.
        return "pos_menu_master{" +
                "softid='" + softid + '\'' +
                ", menu_no='" + menu_no + '\'' +
                ", menu_name='" + menu_name + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", branch_name='" + branch_name + '\'' +
                ", m_memo='" + m_memo + '\'' +
                ", special_flag='" + special_flag + '\'' +
                '}';
    }
}
