/*
 * Holds six String fields and an IsDelBefore flag, each stored and returned unchanged by its
 * accessors, and toString prints them all.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

public class GuQinglist_Result {


    /**
     * item_subno : 0003001
     * item_name : abc5
     * unit_name : 份
     * item_size : 1公斤
     */
    private boolean IsDelBefore;

    /**
     * isDelBefore/setDelBefore and isIsDelBefore/setIsDelBefore further down read and write the
     * same IsDelBefore field, so a value set through either pair is seen by both.
     */
    public boolean isDelBefore() {
        return IsDelBefore;
    }

    public void setDelBefore(boolean delBefore) {
        IsDelBefore = delBefore;
    }

    /**
     * These String fields start null and stay null until their setters run.
     */
    private String taste_name;
    private String code_value;
    private String item_subno;
    private String item_name;
    private String unit_name;
    private String item_size;

    public String getTaste_name() {
        return taste_name;
    }

    public void setTaste_name(String taste_name) {
        this.taste_name = taste_name;
    }

    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }

    public String getItem_subno() {
        return item_subno;
    }

    public void setItem_subno(String item_subno) {
        this.item_subno = item_subno;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getItem_size() {
        return item_size;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
    }

    public boolean isIsDelBefore() {
        return IsDelBefore;
    }

    public void setIsDelBefore(boolean isDelBefore) {
        IsDelBefore = isDelBefore;
    }

    @Override
    public String toString() {
        // The output order differs from declaration order: the four item fields come first, then
        // IsDelBefore, taste_name and code_value, so read logs by label, not by position.
        return "GuQinglist_Result{" +
                "item_subno='" + item_subno + '\'' +
                ", item_name='" + item_name + '\'' +
                ", unit_name='" + unit_name + '\'' +
                ", item_size='" + item_size + '\'' +
                ", IsDelBefore=" + IsDelBefore +
                ", taste_name='" + taste_name + '\'' +
                ", code_value='" + code_value + '\'' +
                '}';
    }
}
