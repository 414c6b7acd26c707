/*
 * Bundles the arguments of one service-call query as a serializable mutable bean. It holds
 * identifying strings, call and handling timestamps in two variants, a business type, paging
 * values, a new flag and a memo. Nothing validates or links the fields: callers set what a request
 * needs and leave the rest at null, 0 or false.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * renaming a field changes it between builds.
 */
public class pos_service_Param  implements Serializable {

    private String dr_no;
    private String dr_name;
    /**
     * This is an int, so an unset id reads as 0, indistinguishable from a real id 0.
     */
    private int id;
    private String oper_id;
    private String call_date;
    /**
     * The handled state is a String, not a boolean; compare it with equals, since == on strings
     * tests identity.
     */
    private String is_handle;
    private String handel_date;
    /**
     * The IOS-prefixed timestamps are separate fields from call_date and handel_date, and no code
     * here copies one into the other.
     */
    private String IOSCall_date;
    private String IOSHandel_date;
    private int bizType;
    /**
     * Both paging values default to 0, and nothing here rejects a negative index or a zero size.
     */
    private int iPageIndex;
    private int iPageSize;
    /**
     * Because the boolean field is named isNew, the accessors are isNew() and setNew(), and the
     * JavaBeans property is "new" rather than "isNew".
     */
    private boolean isNew;
    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getDr_name() {
        return dr_name;
    }

    public void setDr_name(String dr_name) {
        this.dr_name = dr_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getCall_date() {
        return call_date;
    }

    public void setCall_date(String call_date) {
        this.call_date = call_date;
    }

    public String getIs_handle() {
        return is_handle;
    }

    public void setIs_handle(String is_handle) {
        this.is_handle = is_handle;
    }

    public String getHandel_date() {
        return handel_date;
    }

    public void setHandel_date(String handel_date) {
        this.handel_date = handel_date;
    }

    public String getIOSCall_date() {
        return IOSCall_date;
    }

    public void setIOSCall_date(String IOSCall_date) {
        this.IOSCall_date = IOSCall_date;
    }

    public String getIOSHandel_date() {
        return IOSHandel_date;
    }

    public void setIOSHandel_date(String IOSHandel_date) {
        this.IOSHandel_date = IOSHandel_date;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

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

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Strings are quoted and ints and the boolean are printed bare, so an unset field shows as
     * 'null', 0 or false respectively.
     */
    @Override
    public String toString() {
        return "pos_service_Param{" +
                "dr_no='" + dr_no + '\'' +
                ", dr_name='" + dr_name + '\'' +
                ", id=" + id +
                ", oper_id='" + oper_id + '\'' +
                ", call_date='" + call_date + '\'' +
                ", is_handle='" + is_handle + '\'' +
                ", handel_date='" + handel_date + '\'' +
                ", IOSCall_date='" + IOSCall_date + '\'' +
                ", IOSHandel_date='" + IOSHandel_date + '\'' +
                ", bizType=" + bizType +
                ", iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", isNew=" + isNew +
                ", memo='" + memo + '\'' +
                '}';
    }
}
