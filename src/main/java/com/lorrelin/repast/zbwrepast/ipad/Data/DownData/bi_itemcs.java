/*
 * Plain mutable holder for one bi_itemcs record. It keeps an item_id next to a child_id, with the
 * tcchg_flag, sort_id, cs_qty and add_prc values, softid and the last_date/last_change pair. Every
 * field is a String with a getter and a setter, and nothing is parsed or checked.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class bi_itemcs {

    private String softid;
    private String item_id;
    private String child_id;
    private String tcchg_flag;
    /**
     * sort_id is text, so ordering records by it directly compares characters. For example "10"
     * sorts before "9" unless it is parsed first.
     */
    private String sort_id;
    /**
     * cs_qty and add_prc are strings, so quantity or price arithmetic needs a parse and handling
     * for null first.
     */
    private String cs_qty;
    private String last_date;
    private String last_change;
    private String add_prc;

    public String getAdd_prc() {
        return add_prc;
    }

    public void setAdd_prc(String add_prc) {
        this.add_prc = add_prc;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getCs_qty() {
        return cs_qty;
    }

    public void setCs_qty(String cs_qty) {
        this.cs_qty = cs_qty;
    }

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

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getTcchg_flag() {
        return tcchg_flag;
    }

    public void setTcchg_flag(String tcchg_flag) {
        this.tcchg_flag = tcchg_flag;
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order, each single-quoted, so an unset add_prc
        // shows as add_prc='null'.
        return "bi_itemcs{" +
                "softid='" + softid + '\'' +
                ", item_id='" + item_id + '\'' +
                ", child_id='" + child_id + '\'' +
                ", tcchg_flag='" + tcchg_flag + '\'' +
                ", sort_id='" + sort_id + '\'' +
                ", cs_qty='" + cs_qty + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", add_prc='" + add_prc + '\'' +
                '}';
    }
}
