/*
 * Carries five String values with a getter and setter for each and a toString. No conversion or
 * check happens, so an unset field reads as null and a price stays whatever text it was given.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class bi_itemprc {

    private String item_id;
    private String softid;
    private String prc_type;    //价格类型
    private String unit_type;
    /**
     * item_prc is text. A caller that compares or adds prices must parse it and handle null or
     * empty text; comparing two prices as strings orders "9.5" after "10.0".
     */
    private String item_prc;    //价格

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_prc() {
        return item_prc;
    }

    public void setItem_prc(String item_prc) {
        this.item_prc = item_prc;
    }

    public String getPrc_type() {
        return prc_type;
    }

    public void setPrc_type(String prc_type) {
        this.prc_type = prc_type;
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
        // Output follows the declaration order, with each value in quotes, so a null field prints
        // as 'null'.
        return "bi_itemprc{" +
                "item_id='" + item_id + '\'' +
                ", softid='" + softid + '\'' +
                ", prc_type='" + prc_type + '\'' +
                ", unit_type='" + unit_type + '\'' +
                ", item_prc='" + item_prc + '\'' +
                '}';
    }
}
