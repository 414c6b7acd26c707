/*
 * Holds eighteen String values for one item_id and item_size, twelve of them with prc in their
 * names, with a getter and setter for each and a toString that prints them all. Every price stays
 * text, so no rounding, parsing or range check happens here, and an unset price reads as null.
 * Result_Prc is the one field whose name starts with a capital letter, and its setter relies on
 * that difference.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 类的功能描述：菜品具体价格</br>
 */


public class bi_size {

    /**
     * Result_Prc is capitalised, unlike every other field. Any code that looks fields up by name
     * must use this exact spelling and case.
     */
    private String Result_Prc;
    private String dist_prc;
    private String house_prc;
    private String in_prc;
    private String item_id;
    /**
     * item_size sits beside item_id, but nothing in the class requires the pair to be unique or
     * non-null.
     */
    private String item_size;
    private String last_change;
    private String last_date;
    /**
     * out_prc1 to out_prc4 are four independent slots. Nothing ties them to each other or to
     * sale_prc, so each one must be set on its own.
     */
    private String out_prc1;
    private String out_prc2;
    private String out_prc3;
    private String out_prc4;
    private String sale_prc;
    private String size_memo;
    private String softid;
    private String togo_prc;
    private String vipdesk_prc;
    private String viphouse_prc;

    public String getResult_Prc() {
        return Result_Prc;
    }

    /**
     * The parameter result_Prc differs from the field Result_Prc only in case, so this bare
     * assignment reaches the field. Renaming the parameter to Result_Prc would shadow the field,
     * turn the line into a self-assignment and leave the field null.
     */
    public void setResult_Prc(String result_Prc) {
        Result_Prc = result_Prc;
    }

    public String getDist_prc() {
        return dist_prc;
    }

    public void setDist_prc(String dist_prc) {
        this.dist_prc = dist_prc;
    }

    public String getHouse_prc() {
        return house_prc;
    }

    public void setHouse_prc(String house_prc) {
        this.house_prc = house_prc;
    }

    public String getIn_prc() {
        return in_prc;
    }

    public void setIn_prc(String in_prc) {
        this.in_prc = in_prc;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_size() {
        return item_size;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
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

    public String getOut_prc1() {
        return out_prc1;
    }

    public void setOut_prc1(String out_prc1) {
        this.out_prc1 = out_prc1;
    }

    public String getOut_prc2() {
        return out_prc2;
    }

    public void setOut_prc2(String out_prc2) {
        this.out_prc2 = out_prc2;
    }

    public String getOut_prc3() {
        return out_prc3;
    }

    public void setOut_prc3(String out_prc3) {
        this.out_prc3 = out_prc3;
    }

    public String getOut_prc4() {
        return out_prc4;
    }

    public void setOut_prc4(String out_prc4) {
        this.out_prc4 = out_prc4;
    }

    public String getSale_prc() {
        return sale_prc;
    }

    public void setSale_prc(String sale_prc) {
        this.sale_prc = sale_prc;
    }

    public String getSize_memo() {
        return size_memo;
    }

    public void setSize_memo(String size_memo) {
        this.size_memo = size_memo;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getTogo_prc() {
        return togo_prc;
    }

    public void setTogo_prc(String togo_prc) {
        this.togo_prc = togo_prc;
    }

    public String getVipdesk_prc() {
        return vipdesk_prc;
    }

    public void setVipdesk_prc(String vipdesk_prc) {
        this.vipdesk_prc = vipdesk_prc;
    }

    public String getViphouse_prc() {
        return viphouse_prc;
    }

    public void setViphouse_prc(String viphouse_prc) {
        this.viphouse_prc = viphouse_prc;
    }

    @Override
    public String toString() {
        // toString starts with softid, item_id and item_size and prints the prices after them, not
        // in declaration order. A null price prints as 'null' in quotes, so it cannot be told
        // apart from the literal text null.
        return "bi_size{" +
                "softid='" + softid + '\'' +
                ", item_id='" + item_id + '\'' +
                ", item_size='" + item_size + '\'' +
                ", size_memo='" + size_memo + '\'' +
                ", in_prc='" + in_prc + '\'' +
                ", sale_prc='" + sale_prc + '\'' +
                ", Result_Prc='" + Result_Prc + '\'' +
                ", vipdesk_prc='" + vipdesk_prc + '\'' +
                ", togo_prc='" + togo_prc + '\'' +
                ", house_prc='" + house_prc + '\'' +
                ", viphouse_prc='" + viphouse_prc + '\'' +
                ", dist_prc='" + dist_prc + '\'' +
                ", out_prc1='" + out_prc1 + '\'' +
                ", out_prc2='" + out_prc2 + '\'' +
                ", out_prc3='" + out_prc3 + '\'' +
                ", out_prc4='" + out_prc4 + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                '}';
    }
}
