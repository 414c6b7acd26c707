/*
 * Holds one payment-method line of a handover summary: a code, its display name and the amount
 * taken.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 交班付款方式统计
 */
public class dealNowOfPay {

    private String payWay;
    private String payWayName;
    private double payAmt;

    public String getPayWay() {
        return payWay;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public double getPayAmt() {
        return payAmt;
    }

    /**
     * The only setter, so callers can overwrite the amount after the row is read while code and
     * name stay read-only.
     */
    public void setPayAmt(double payAmt) {
        this.payAmt = payAmt;
    }

    @Override
    public String toString() {
        return "dealNowOfPay{" +
                "payWay='" + payWay + '\'' +
                ", payWayName='" + payWayName + '\'' +
                ", payAmt=" + payAmt +
                '}';
    }
}
