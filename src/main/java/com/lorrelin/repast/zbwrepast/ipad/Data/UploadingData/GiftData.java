/*
 * Holds a group of text values about a card, a member and a sheet for one softid. Each value is
 * set and read through its own accessor with no checks, and toString prints them all quoted.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class GiftData {
    private String softid;
    private String branch_jg;
    /**
     * The status is kept as free text, so no set of allowed values is enforced here.
     */
    private String card_status;
    private String card_id;
    private String vip_no;
    private String sheet_no;

    /**
     * The sheet_no accessors come first, ahead of the field order, but toString still prints
     * sheet_no last, following the order in which the fields are declared.
     */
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

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getCard_status() {
        return card_status;
    }

    public void setCard_status(String card_status) {
        this.card_status = card_status;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }

    @Override
    public String toString() {
        // Every field is a String, so each one appears quoted, and a field that was never set
        // shows as 'null'.
        return "GiftData{" +
                "softid='" + softid + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", card_status='" + card_status + '\'' +
                ", card_id='" + card_id + '\'' +
                ", vip_no='" + vip_no + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                '}';
    }
}
