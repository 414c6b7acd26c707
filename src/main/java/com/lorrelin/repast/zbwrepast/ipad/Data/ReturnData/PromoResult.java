/*
 * Holds the reply of a promotion price lookup as plain mutable fields: a success flag, an int
 * error field, a price with its sale sheet number, sale type and integral flag, plus a list of
 * nested per-entry records. Every getter returns its field as stored and every setter overwrites
 * it without checks, so unset fields keep Java defaults (false, 0, 0.0 or null).
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.util.List;

/**
 * 促销查询
 */
public class PromoResult {

    private boolean bResult;
    private int errMsg;
    private double Price;
    private String SaleSheet_no;
    private String SaleType;
    private boolean Is_integral;

    /**
     * Stays null until setList is called; the setter keeps the caller's list object itself rather
     * than a copy.
     */
    private List<SalePriceModel> list;

    public boolean isbResult() {
        return bResult;
    }

    public void setbResult(boolean bResult) {
        this.bResult = bResult;
    }

    public int getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(int errMsg) {
        this.errMsg = errMsg;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        // The field is capitalized and the parameter is not, so this bare assignment reaches the
        // field without needing this.
        Price = price;
    }

    public String getSaleSheet_no() {
        return SaleSheet_no;
    }

    public void setSaleSheet_no(String saleSheet_no) {
        SaleSheet_no = saleSheet_no;
    }

    public String getSaleType() {
        return SaleType;
    }

    public void setSaleType(String saleType) {
        SaleType = saleType;
    }

    public boolean isIs_integral() {
        return Is_integral;
    }

    public void setIs_integral(boolean is_integral) {
        Is_integral = is_integral;
    }

    public List<SalePriceModel> getList() {
        return list;
    }

    public void setList(List<SalePriceModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PromoResult{" +
                "bResult=" + bResult +
                ", errMsg=" + errMsg +
                ", Price=" + Price +
                ", SaleSheet_no='" + SaleSheet_no + '\'' +
                ", SaleType='" + SaleType + '\'' +
                ", Is_integral=" + Is_integral +
                ", list=" + list +
                '}';
    }

    private class SalePriceModel{
        private int Sort;
        private double Price;
        private String SaleSheet_no;
        private String SaleType;
        private boolean Is_integral;
    }
}
