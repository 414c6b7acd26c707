/*
 * Bundles customer phone, address, name and memo strings with four int values and one boolean,
 * each with a getter and setter, plus a toString. Until set, the ints read 0, the boolean false
 * and the strings null, and no value is checked.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

/**
 * 地址信息服务
 */

public class pos_wmtel {
    /**
     * iPageIndex and iPageSize are stored as given, and nothing here limits them, so zero or
     * negative values pass through.
     */
    private int flow_id,bizType,iPageIndex,iPageSize;
    private boolean isNew;
    private String cust_tel,cust_addr,cust_name,cust_memo;


    public int getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(int flow_id) {
        this.flow_id = flow_id;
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

    /**
     * Under JavaBeans naming, isNew and setNew describe a boolean property called new, while the
     * field itself is named isNew.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getCust_tel() {
        return cust_tel;
    }

    public void setCust_tel(String cust_tel) {
        this.cust_tel = cust_tel;
    }

    public String getCust_addr() {
        return cust_addr;
    }

    public void setCust_addr(String cust_addr) {
        this.cust_addr = cust_addr;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCust_memo() {
        return cust_memo;
    }

    public void setCust_memo(String cust_memo) {
        this.cust_memo = cust_memo;
    }

    @Override
    public String toString() {
        // Ints and the boolean print bare and strings print in quotes, so a fresh object shows
        // flow_id=0 and cust_tel='null'.
        return "pos_wmtel{" +
                "flow_id=" + flow_id +
                ", bizType=" + bizType +
                ", iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", isNew=" + isNew +
                ", cust_tel='" + cust_tel + '\'' +
                ", cust_addr='" + cust_addr + '\'' +
                ", cust_name='" + cust_name + '\'' +
                ", cust_memo='" + cust_memo + '\'' +
                '}';
    }
}
