/*
 * Matches bi_taste field for field: twelve String values plus a PitchOn boolean, each with an
 * accessor pair, and a toString with the same layout. No type relation links the two classes, so a
 * field added to one does not appear in the other. Values are stored as given, without conversion
 * or checks, and PitchOn starts false.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 类的功能描述：自定义做法</br>
 */


public class bi_taste_self {


    private String taste_no;//做法编号
    private String taste_name;//名称
    private String taste_type;//做法类别
    /**
     * qty_dou is text. Parsing it gives a NullPointerException for null and a
     * NumberFormatException for empty text, so callers must guard both cases.
     */
    private String qty_dou;//份量系数
    private String add_type;
    private String taste_sort;//首字母
    private String addchg_flag;
    private String add_range;
    private String py_code;//拼音码
    private String last_date;
    private String last_change;

    /**
     * As a primitive, PitchOn cannot be null. It reads false until setPitchOn(true) is called, and
     * it is independent of every String field.
     */
    private boolean PitchOn = false;//是否选中

    private String softid;

    public boolean isPitchOn() {
        return PitchOn;
    }

    /**
     * The parameter name differs from the field only in its first letter's case, so the bare
     * assignment writes the field. A parameter named exactly PitchOn would shadow it, and the
     * setter would do nothing.
     */
    public void setPitchOn(boolean pitchOn) {
        PitchOn = pitchOn;
    }

    public String getAdd_range() {
        return add_range;
    }

    public void setAdd_range(String add_range) {
        this.add_range = add_range;
    }

    public String getAdd_type() {
        return add_type;
    }

    public void setAdd_type(String add_type) {
        this.add_type = add_type;
    }

    public String getAddchg_flag() {
        return addchg_flag;
    }

    public void setAddchg_flag(String addchg_flag) {
        this.addchg_flag = addchg_flag;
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

    public String getPy_code() {
        return py_code;
    }

    public void setPy_code(String py_code) {
        this.py_code = py_code;
    }

    public String getQty_dou() {
        return qty_dou;
    }

    public void setQty_dou(String qty_dou) {
        this.qty_dou = qty_dou;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getTaste_name() {
        return taste_name;
    }

    public void setTaste_name(String taste_name) {
        this.taste_name = taste_name;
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

    public String getTaste_type() {
        return taste_type;
    }

    public void setTaste_type(String taste_type) {
        this.taste_type = taste_type;
    }


    @Override
    public String toString() {
        // add_range is printed first, softid second and PitchOn last without quotes. Every String
        // value appears in quotes, so null shows as 'null'.
        return "bi_taste{" +
                "add_range='" + add_range + '\'' +
                ", softid='" + softid + '\'' +
                ", taste_no='" + taste_no + '\'' +
                ", taste_name='" + taste_name + '\'' +
                ", taste_type='" + taste_type + '\'' +
                ", qty_dou='" + qty_dou + '\'' +
                ", add_type='" + add_type + '\'' +
                ", taste_sort='" + taste_sort + '\'' +
                ", addchg_flag='" + addchg_flag + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", py_code='" + py_code + '\'' +
                ", PitchOn=" + PitchOn +
                '}';
    }
}
