/*
 * Plain mutable holder for one bi_item_foodcssc record. It keeps item_id next to childitem_id,
 * with do_qty, a memo, softid and the last_date/last_change pair. Every field is a String, with a
 * getter, a setter and a toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class bi_item_foodcssc {

    private String childitem_id;
    private String softid;
    private String item_id;
    /**
     * The quantity is text. Callers have to parse it and deal with null or non-numeric values
     * themselves.
     */
    private String do_qty;
    private String foodcssc_memo;
    private String last_date;
    private String last_change;

    public String getChilditem_id() {
        return childitem_id;
    }

    public void setChilditem_id(String childitem_id) {
        this.childitem_id = childitem_id;
    }

    public String getDo_qty() {
        return do_qty;
    }

    public void setDo_qty(String do_qty) {
        this.do_qty = do_qty;
    }

    public String getFoodcssc_memo() {
        return foodcssc_memo;
    }

    public void setFoodcssc_memo(String foodcssc_memo) {
        this.foodcssc_memo = foodcssc_memo;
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

    @Override
    public String toString() {
        // Fields print in declaration order, each single-quoted, so an unset field shows as
        // do_qty='null'.
        return "bi_item_foodcssc{" +
                "childitem_id='" + childitem_id + '\'' +
                ", softid='" + softid + '\'' +
                ", item_id='" + item_id + '\'' +
                ", do_qty='" + do_qty + '\'' +
                ", foodcssc_memo='" + foodcssc_memo + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                '}';
    }
}
