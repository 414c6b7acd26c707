/*
 * Stores five String values, among them item_id and taste_no, each with a getter and setter, and
 * all printed by toString. Nothing validates them, so any field may be null or empty.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 类的功能描述：菜品做法</br>
 */


public class bi_itemtaste {
    private String item_id;
    private String softid;
    /**
     * taste_no is a String, as is taste_no in bi_taste. Any comparison between the two is a text
     * match, so "07" and "7" count as different values.
     */
    private String taste_no;
    private String last_date;
    private String last_change;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getTaste_no() {
        return taste_no;
    }

    public void setTaste_no(String taste_no) {
        this.taste_no = taste_no;
    }

    @Override
    public String toString() {
        // toString keeps the declaration order and quotes each value, so an unset field appears as
        // 'null'.
        return "bi_itemtaste{" +
                "item_id='" + item_id + '\'' +
                ", softid='" + softid + '\'' +
                ", taste_no='" + taste_no + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                '}';
    }
}
