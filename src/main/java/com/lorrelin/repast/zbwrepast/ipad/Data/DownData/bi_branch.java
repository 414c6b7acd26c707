/*
 * Holds nineteen String fields, each behind a plain getter and setter, plus a toString that prints
 * all of them with every value quoted. No setter parses, trims or checks its input, so each field
 * keeps exactly the text it was given and is null until set. Unlike GetOrderDetails it does not
 * implement Serializable, so it cannot be written by Java serialization as it stands.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class bi_branch {
    /**
     * Every field is a String, even softid and last_date, so comparisons or date handling must
     * convert the text first.
     */
    private String softid   ;
    private String  branch_no   ;
    private String  branch_name ;
    /**
     * Kept as plain text; this class never resolves it to another bi_branch, so any walk up from
     * one record to another is left to the caller.
     */
    private String  parent_no   ;
    private String  branch_addr ;
    private String  branch_zip  ;
    private String  branch_tel  ;
    private String  branch_fax  ;
    private String  branch_man  ;
    private String  branch_email;
    /**
     * A String rather than a number or enum, so the caller must compare it as text; null is
     * possible until set.
     */
    private String  branch_status;
    private String  last_date   ;
    private String  last_change ;
    private String  area_no     ;
    private String  sheet_no    ;
    private String  branch_type ;
    private String  sup_settle  ;
    private String  cust_settle ;
    private String  menu_no;//菜谱号


    /**
     * Declared last but given the first accessor pair; accessor order does not affect toString,
     * which follows declaration order.
     */
    public String getMenu_no() {
        return menu_no;
    }

    public void setMenu_no(String menu_no) {
        this.menu_no = menu_no;
    }

    public String getArea_no() {
        return area_no;
    }

    public void setArea_no(String area_no) {
        this.area_no = area_no;
    }

    public String getBranch_addr() {
        return branch_addr;
    }

    public void setBranch_addr(String branch_addr) {
        this.branch_addr = branch_addr;
    }

    public String getBranch_email() {
        return branch_email;
    }

    public void setBranch_email(String branch_email) {
        this.branch_email = branch_email;
    }

    public String getBranch_fax() {
        return branch_fax;
    }

    public void setBranch_fax(String branch_fax) {
        this.branch_fax = branch_fax;
    }

    public String getBranch_man() {
        return branch_man;
    }

    public void setBranch_man(String branch_man) {
        this.branch_man = branch_man;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getBranch_status() {
        return branch_status;
    }

    public void setBranch_status(String branch_status) {
        this.branch_status = branch_status;
    }

    public String getBranch_tel() {
        return branch_tel;
    }

    public void setBranch_tel(String branch_tel) {
        this.branch_tel = branch_tel;
    }

    public String getBranch_type() {
        return branch_type;
    }

    public void setBranch_type(String branch_type) {
        this.branch_type = branch_type;
    }

    public String getBranch_zip() {
        return branch_zip;
    }

    public void setBranch_zip(String branch_zip) {
        this.branch_zip = branch_zip;
    }

    public String getCust_settle() {
        return cust_settle;
    }

    public void setCust_settle(String cust_settle) {
        this.cust_settle = cust_settle;
    }

    public String getLast_change() {
        return last_change;
    }

    public void setLast_change(String last_change) {
        this.last_change = last_change;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getParent_no() {
        return parent_no;
    }

    public void setParent_no(String parent_no) {
        this.parent_no = parent_no;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getSup_settle() {
        return sup_settle;
    }

    public void setSup_settle(String sup_settle) {
        this.sup_settle = sup_settle;
    }

    /**
     * An unset field prints as 'null' inside quotes, so with only branch_no set to "01" the output
     * begins bi_branch{softid='null', branch_no='01', branch_name='null', and so on for all
     * nineteen fields, ending with menu_no.
     */
    @Override
    public String toString() {
        return "bi_branch{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", branch_name='" + branch_name + '\'' +
                ", parent_no='" + parent_no + '\'' +
                ", branch_addr='" + branch_addr + '\'' +
                ", branch_zip='" + branch_zip + '\'' +
                ", branch_tel='" + branch_tel + '\'' +
                ", branch_fax='" + branch_fax + '\'' +
                ", branch_man='" + branch_man + '\'' +
                ", branch_email='" + branch_email + '\'' +
                ", branch_status='" + branch_status + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", area_no='" + area_no + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", branch_type='" + branch_type + '\'' +
                ", sup_settle='" + sup_settle + '\'' +
                ", cust_settle='" + cust_settle + '\'' +
                ", menu_no='" + menu_no + '\'' +
                '}';
    }
}
