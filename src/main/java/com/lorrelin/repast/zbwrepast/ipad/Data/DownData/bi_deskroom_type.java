/*
 * Plain mutable holder for one bi_deskroom_type record, with a getter, a setter and a toString for
 * every field. All fields are strings except ID, which is an int. Nothing is parsed or checked, so
 * amounts, counts and dates stay as the text they were set with. It implements no interfaces, so
 * unlike bi_deskroom_status it is neither Serializable nor Parcelable. It shares field names such
 * as softid, branch_jg and drtype_no with that class, but no code here links the two.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class bi_deskroom_type {

    private String softid;
    private String drtype_name;
    private String drtype_no;
    private String branch_jg;
    private String prc_type;
    /**
     * The minimum and maximum counts are separate strings. Nothing checks that minman_nums is at
     * most maxman_nums or that either is numeric.
     */
    private String minman_nums;
    private String maxman_nums;
    /**
     * The mincons, cover and service fields each come as a type string and an amount string. The
     * setters change one field at a time, so a type and its amount can be set independently of
     * each other.
     */
    private String mincons_type;
    private String mincons_amt;
    private String cover_type;
    private String cover_amt;
    private String service_type;
    private String service_amt;
    private String dr_sort;
    private String last_date;
    private String last_change;
    /**
     * The only numeric field. It stays 0 until setID is called, while every other field starts as
     * null.
     */
    private int ID;
    private String dr_flag;  //房型类型

    public String getDr_flag() {
        return dr_flag;
    }

    public void setDr_flag(String dr_flag) {
        this.dr_flag = dr_flag;
    }

    /**
     * The accessors keep the field's capitals, so under bean naming the property is ID rather than
     * iD.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    @Override
    public String toString() {
        // Strings are single-quoted and ID is not, so an unset record prints softid='null' and
        // ID=0.
        return "bi_deskroom_type{" +
                "softid='" + softid + '\'' +
                ", drtype_name='" + drtype_name + '\'' +
                ", drtype_no='" + drtype_no + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", prc_type='" + prc_type + '\'' +
                ", minman_nums='" + minman_nums + '\'' +
                ", maxman_nums='" + maxman_nums + '\'' +
                ", mincons_type='" + mincons_type + '\'' +
                ", mincons_amt='" + mincons_amt + '\'' +
                ", cover_type='" + cover_type + '\'' +
                ", cover_amt='" + cover_amt + '\'' +
                ", service_type='" + service_type + '\'' +
                ", service_amt='" + service_amt + '\'' +
                ", dr_sort='" + dr_sort + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", ID=" + ID +
                ", dr_flag='" + dr_flag + '\'' +
                '}';
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getCover_amt() {
        return cover_amt;
    }

    public void setCover_amt(String cover_amt) {
        this.cover_amt = cover_amt;
    }

    public String getCover_type() {
        return cover_type;
    }

    public void setCover_type(String cover_type) {
        this.cover_type = cover_type;
    }

    public String getDr_sort() {
        return dr_sort;
    }

    public void setDr_sort(String dr_sort) {
        this.dr_sort = dr_sort;
    }

    public String getDrtype_name() {
        return drtype_name;
    }

    public void setDrtype_name(String drtype_name) {
        this.drtype_name = drtype_name;
    }

    public String getDrtype_no() {
        return drtype_no;
    }

    public void setDrtype_no(String drtype_no) {
        this.drtype_no = drtype_no;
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

    public String getMaxman_nums() {
        return maxman_nums;
    }

    public void setMaxman_nums(String maxman_nums) {
        this.maxman_nums = maxman_nums;
    }

    public String getMincons_amt() {
        return mincons_amt;
    }

    public void setMincons_amt(String mincons_amt) {
        this.mincons_amt = mincons_amt;
    }

    public String getMincons_type() {
        return mincons_type;
    }

    public void setMincons_type(String mincons_type) {
        this.mincons_type = mincons_type;
    }

    public String getMinman_nums() {
        return minman_nums;
    }

    public void setMinman_nums(String minman_nums) {
        this.minman_nums = minman_nums;
    }

    public String getPrc_type() {
        return prc_type;
    }

    public void setPrc_type(String prc_type) {
        this.prc_type = prc_type;
    }

    public String getService_amt() {
        return service_amt;
    }

    public void setService_amt(String service_amt) {
        this.service_amt = service_amt;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }
}
