/*
 * Holds one entry of the list kept in pos_detail's posDetails, as a mutable, serializable bean
 * whose only logic is its accessors and toString. Many field names repeat those of pos_detail,
 * among them sheet_no, sheet_sort, post_flag, item_size and kwAndzf. Here, though, every field
 * except two booleans and three ints is a String, including org_range and add_range, which are
 * doubles on the parent. The class is not Cloneable, so cloning a pos_detail shares these objects
 * between the original and the copy instead of copying them.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.io.Serializable;

/**
 * Serializable because pos_detail serializes its posDetails list, which holds objects of this
 * type. Without it, writing a pos_detail that has at least one child would throw
 * NotSerializableException.
 */
public class pos_detailcs implements Serializable {
    /**
     * Separate from pos_detail's constant. Keeping it fixed lets stored entries still be read
     * after fields are added or removed.
     */
    private static final long serialVersionUID = 2969788407744700057L;
    private String softid;               // 软件ID
    private String sheet_no;         // 流水号
    private String sheet_sort;
    private String child_id;
    private String cs_qty;
    private String cost_prc;
    /**
     * A String here, unlike the double field of the same name in pos_detail. Converting to the
     * parent's type with Double.parseDouble fails on null or on non-numeric text.
     */
    private String add_range;
    private String child_sort;
    private String org_range;
    private String post_flag;
    private String post_time;

    public String getSub_qty() {
        return sub_qty;
    }

    public void setSub_qty(String sub_qty) {
        this.sub_qty = sub_qty;
    }

    private String sub_qty;
    public boolean isHCEdit() {
        return isHCEdit;
    }

    public void setHCEdit(boolean HCEdit) {
        isHCEdit = HCEdit;
    }

    private boolean isHCEdit;
    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    private int bizType;
    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    /**
     * Both start at 0 like bizType, and their setters store any int without checking its range.
     */
    private int iPageIndex;
    private int iPageSize;
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    private boolean isNew;  // 是否是新添加
    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public String getKwAndzf() {
        return kwAndzf;
    }

    public void setKwAndzf(String kwAndzf) {
        this.kwAndzf = kwAndzf;
    }

    private String kwAndzf;

    public String getIs_print() {
        return is_print;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    private String is_print;
    public String getItem_size() {
        return item_size;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
    }

    private String item_size;

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    private String child_name;


    public String getAdd_range() {
        return add_range;
    }

    public void setAdd_range(String add_range) {
        this.add_range = add_range;
    }






    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }




    public String getChild_sort() {
        return child_sort;
    }

    public void setChild_sort(String child_sort) {
        this.child_sort = child_sort;
    }





    public String getCost_prc() {
        return cost_prc;
    }

    public void setCost_prc(String cost_prc) {
        this.cost_prc = cost_prc;
    }



    public String getCs_qty() {
        return cs_qty;
    }

    public void setCs_qty(String cs_qty) {
        this.cs_qty = cs_qty;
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



    public String getPost_flag() {
        return post_flag;
    }

    public void setPost_flag(String post_flag) {
        this.post_flag = post_flag;
    }




    public String getCsprn_flag() {
        return csprn_flag;
    }

    public void setCsprn_flag(String csprn_flag) {
        this.csprn_flag = csprn_flag;
    }

    private String csprn_flag;

    /**
     * Prints every String field except sub_qty and none of the boolean or int fields. Two entries
     * that differ only in sub_qty, isNew, isHCEdit, bizType or the page values therefore print
     * identically. A null String prints as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "pos_detailcs{" +
                "softid='" + softid + '\'' +
                ", item_size='" + item_size + '\'' +
                ", child_name='" + child_name + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sheet_sort='" + sheet_sort + '\'' +
                ", child_id='" + child_id + '\'' +
                ", cs_qty='" + cs_qty + '\'' +
                ", cost_prc='" + cost_prc + '\'' +
                ", add_range='" + add_range + '\'' +
                ", child_sort='" + child_sort + '\'' +
                ", org_range='" + org_range + '\'' +
                ", post_flag='" + post_flag + '\'' +
                ", post_time='" + post_time + '\'' +
                ", is_print='" + is_print + '\'' +
                ", kwAndzf='" + kwAndzf + '\'' +
                ", csprn_flag='" + csprn_flag + '\'' +
                '}';
    }

    /**
     * Returns the constant only. Serialization reads the private field itself and does not call
     * this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
