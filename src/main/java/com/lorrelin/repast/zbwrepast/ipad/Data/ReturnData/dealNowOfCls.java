/*
 * Holds one category line of a shift-handover summary: category name, quantity sold as a whole
 * number and amount as a double, all read-only.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 交班类别统计
 */
public class dealNowOfCls {

    private String clsName;
    private int saleQty;
    private double saleAmt;

    public String getClsName() {
        return clsName;
    }

    public int getSaleQty() {
        return saleQty;
    }

    public double getSaleAmt() {
        return saleAmt;
    }

    @Override
    public String toString() {
        return "dealNowOfCls{" +
                "clsName='" + clsName + '\'' +
                ", saleQty=" + saleQty +
                ", saleAmt=" + saleAmt +
                '}';
    }
}
