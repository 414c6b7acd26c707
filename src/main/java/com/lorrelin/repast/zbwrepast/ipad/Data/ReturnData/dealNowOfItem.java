package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 交班商品统计
 */
public class dealNowOfItem {

    private String itemName;
    /**
     * Text; callers parse it as a double and show it as a whole number.
     */
    private String saleQty;
    private double saleAmt;

    public String getItemName() {
        return itemName;
    }

    public String getSaleQty() {
        return saleQty;
    }

    public double getSaleAmt() {
        return saleAmt;
    }

    @Override
    public String toString() {
        return "dealNowOfItem{" +
                "itemName='" + itemName + '\'' +
                ", saleQty='" + saleQty + '\'' +
                ", saleAmt=" + saleAmt +
                '}';
    }
}
