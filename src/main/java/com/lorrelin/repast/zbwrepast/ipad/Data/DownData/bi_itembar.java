/*
 * Plain mutable holder for one bi_itembar record. It ties an item_id to an item_barcode and a
 * unit_type, with a memo, softid and the last_date/last_change pair. Every field is a String with
 * a getter and a setter. There is no validation, so a barcode keeps any leading zeros or spaces it
 * was set with.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class bi_itembar {

    private String softid;
    private String bar_memo;
    private String item_id;
    /**
     * Kept as a String rather than a number, so a barcode such as 00123 keeps its leading zeros.
     */
    private String item_barcode;
    private String unit_type;
    private String last_date;
    private String last_change;

    public String getBar_memo() {
        return bar_memo;
    }

    public void setBar_memo(String bar_memo) {
        this.bar_memo = bar_memo;
    }

    public String getItem_barcode() {
        return item_barcode;
    }

    public void setItem_barcode(String item_barcode) {
        this.item_barcode = item_barcode;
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

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    @Override
    public String toString() {
        // bar_memo is printed first even though softid is declared first. The remaining fields
        // follow declaration order, each single-quoted.
        return "bi_itembar{" +
                "bar_memo='" + bar_memo + '\'' +
                ", softid='" + softid + '\'' +
                ", item_id='" + item_id + '\'' +
                ", item_barcode='" + item_barcode + '\'' +
                ", unit_type='" + unit_type + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                '}';
    }
}
