/*
 * Holds nine String fields, each behind a plain getter and setter, plus a toString that prints all
 * nine in declaration order with each value quoted. It does no validation and does not implement
 * Serializable.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 品牌
 */
public class bi_brand {

    /**
     * Declared first and printed first, unlike bi_branch and bi_cls where softid leads; every
     * field starts null.
     */
    private String brand_name;
    private String softid;
    private String brand_no;
    private String parent_no;
    /**
     * A String, not a boolean, so any check on it compares text.
     */
    private String pos_disp;
    private String brand_sort;
    private String last_date;
    private String last_change;
    private String brand_py;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_no() {
        return brand_no;
    }

    public void setBrand_no(String brand_no) {
        this.brand_no = brand_no;
    }

    public String getBrand_py() {
        return brand_py;
    }

    public void setBrand_py(String brand_py) {
        this.brand_py = brand_py;
    }

    public String getBrand_sort() {
        return brand_sort;
    }

    public void setBrand_sort(String brand_sort) {
        this.brand_sort = brand_sort;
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

    public String getPos_disp() {
        return pos_disp;
    }

    public void setPos_disp(String pos_disp) {
        this.pos_disp = pos_disp;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    /**
     * An unset field prints as 'null' in quotes, so an instance with only brand_no set to "7"
     * gives bi_brand{brand_name='null', softid='null', brand_no='7', and so on through
     * brand_py='null'}.
     */
    @Override
    public String toString() {
        return "bi_brand{" +
                "brand_name='" + brand_name + '\'' +
                ", softid='" + softid + '\'' +
                ", brand_no='" + brand_no + '\'' +
                ", parent_no='" + parent_no + '\'' +
                ", pos_disp='" + pos_disp + '\'' +
                ", brand_sort='" + brand_sort + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", brand_py='" + brand_py + '\'' +
                '}';
    }
}
