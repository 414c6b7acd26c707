/*
 * Holds eleven String values, among them menu_no, cls_no, cls_name and branch_no, each with a
 * getter and setter, and all printed by toString. Values are kept exactly as given, with no check
 * and no conversion, so any field may be null or empty.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class pos_menu_detail {

    private String softid;
    private String menu_no;
    private String cls_no;
    private String cls_name;
    /**
     * cls_flag is a String rather than a boolean. Any test on it is a text comparison, and the
     * caller must allow for null.
     */
    private String cls_flag;
    /**
     * cls_sort is text, so an ordering built on it compares characters: "10" comes before "9"
     * unless the caller parses it first.
     */
    private String cls_sort;
    private String branch_no;
    /**
     * branch_no and branch_name are stored independently, and nothing here keeps the name in step
     * with the number.
     */
    private String branch_name;
    private String last_date;
    private String last_change;
    private String dcb_no;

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

    public String getCls_no() {
        return cls_no;
    }

    public void setCls_no(String cls_no) {
        this.cls_no = cls_no;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getCls_flag() {
        return cls_flag;
    }

    public void setCls_flag(String cls_flag) {
        this.cls_flag = cls_flag;
    }

    public String getCls_sort() {
        return cls_sort;
    }

    public void setCls_sort(String cls_sort) {
        this.cls_sort = cls_sort;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getLast_change() {
        return last_change;
    }

    public void setLast_change(String last_change) {
        this.last_change = last_change;
    }

    public String getDcb_no() {
        return dcb_no;
    }

    public void setDcb_no(String dcb_no) {
        this.dcb_no = dcb_no;
    }

    @Override
    public String toString() {
        // toString follows the declaration order, ends with dcb_no, and quotes each value, so null
        // shows as 'null'.
        return "pos_menu_detail{" +
                "softid='" + softid + '\'' +
                ", menu_no='" + menu_no + '\'' +
                ", cls_no='" + cls_no + '\'' +
                ", cls_name='" + cls_name + '\'' +
                ", cls_flag='" + cls_flag + '\'' +
                ", cls_sort='" + cls_sort + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", branch_name='" + branch_name + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", dcb_no='" + dcb_no + '\'' +
                '}';
    }
}
