/*
 * Holds one record of eleven String fields, with a getter and setter for each and a toString that
 * prints them all. Nothing is parsed, checked or defaulted: every field starts as null and keeps
 * whatever the caller stores. It is Serializable, and lists of it are carried inside
 * pos_foot_the_bill and pos_hold_the_bill.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.io.Serializable;

/**
 * 口味明细实体类，用于更新
 */
public class pos_detailtaste implements Serializable {

    private String softid;
    private String sheet_no;
    /**
     * Held as a String like every other field, so if sheet_sort or taste_sort is compared as text,
     * "10" comes before "9"; convert to a number first if numeric order is needed.
     */
    private String sheet_sort;
    private String taste_sort;
    private String taste_no;
    private String teste_txt;
    private String taste_type;
    private String add_range;
    private String item_id;
    private String org_range;
    /**
     * qty_dou is declared last and toString prints it last, even though its accessors come first
     * in the class.
     */
    private String qty_dou;

    public String getQty_dou() {
        return qty_dou;
    }

    public void setQty_dou(String qty_dou) {
        this.qty_dou = qty_dou;
    }

    public String getAdd_range() {
        return add_range;
    }

    public void setAdd_range(String add_range) {
        this.add_range = add_range;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getOrg_range() {
        return org_range;
    }

    public void setOrg_range(String org_range) {
        this.org_range = org_range;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSheet_sort() {
        return sheet_sort;
    }

    public void setSheet_sort(String sheet_sort) {
        this.sheet_sort = sheet_sort;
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

    public String getTaste_sort() {
        return taste_sort;
    }

    public void setTaste_sort(String taste_sort) {
        this.taste_sort = taste_sort;
    }

    public String getTeste_txt() {
        return teste_txt;
    }

    /**
     * The accessor names follow the field spelling teste_txt exactly, so the property seen through
     * them is Teste_txt.
     */
    public void setTeste_txt(String teste_txt) {
        this.teste_txt = teste_txt;
    }

    public String getTaste_type() {
        return taste_type;
    }

    public void setTaste_type(String taste_type) {
        this.taste_type = taste_type;
    }

    /**
     * Builds the text in field declaration order and wraps each value in single quotes; a null
     * field prints as 'null' because string concatenation turns null into that word.
     */
    @Override
    public String toString() {
        return "pos_detailtaste{" +
                "softid='" + softid + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sheet_sort='" + sheet_sort + '\'' +
                ", taste_sort='" + taste_sort + '\'' +
                ", taste_no='" + taste_no + '\'' +
                ", teste_txt='" + teste_txt + '\'' +
                ", taste_type='" + taste_type + '\'' +
                ", add_range='" + add_range + '\'' +
                ", item_id='" + item_id + '\'' +
                ", org_range='" + org_range + '\'' +
                ", qty_dou='" + qty_dou + '\'' +
                '}';
    }
}
