/*
 * Holds nine String values with a plain getter and setter for each, plus a toString that prints
 * them all. Nothing here parses, checks or converts a value. Each field stays null until its
 * setter runs, and it reads back exactly what was stored, including empty text.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class bi_itemcs_detail {

    /**
     * add_amt is text, not a number. Any code that adds it to a price must parse it first and
     * decide how to treat null, empty or non-numeric text.
     */
    private String add_amt;       //加价金额
    private String chg_id;
    private String child_id;      //子项序号
    private String cs_qty;
    private String item_id;
    private String last_change;
    private String last_date;
    private String softid;
    private String sort_id;

    public String getAdd_amt() {
        return add_amt;
    }

    public void setAdd_amt(String add_amt) {
        this.add_amt = add_amt;
    }

    public String getChg_id() {
        return chg_id;
    }

    public void setChg_id(String chg_id) {
        this.chg_id = chg_id;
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

    @Override
    public String toString() {
        // Fields print in a different order from their declarations: add_amt, then softid, item_id
        // and child_id. A null field shows as 'null' inside quotes, which looks the same as the
        // literal text null.
        return "bi_itemcs_detail{" +
                "add_amt='" + add_amt + '\'' +
                ", softid='" + softid + '\'' +
                ", item_id='" + item_id + '\'' +
                ", child_id='" + child_id + '\'' +
                ", chg_id='" + chg_id + '\'' +
                ", sort_id='" + sort_id + '\'' +
                ", cs_qty='" + cs_qty + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                '}';
    }
}
