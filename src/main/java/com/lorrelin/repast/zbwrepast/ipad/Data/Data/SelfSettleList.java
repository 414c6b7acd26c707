/*
 * Carries one settled bill row, its number, amount paid and settlement time, as a mutable bean
 * filled field by field through setters.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.Data;

/**
 * 当天已结账单的一行：单号、金额、结账时间
 */
public class SelfSettleList {
    private String sheetNo;
    private double payAmt;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String payTime;

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public double getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(double payAmt) {
        this.payAmt = payAmt;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
