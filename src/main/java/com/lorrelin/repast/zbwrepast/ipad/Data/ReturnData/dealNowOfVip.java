/*
 * Pairs a payWay string with a spareCash amount, each behind a plain getter and setter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 查询会员参数类
 */
public class dealNowOfVip {

    private String payWay;
    /**
     * Starts at 0.0 until set; no method here checks for negative values.
     */
    private double spareCash;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public double getSpareCash() {
        return spareCash;
    }

    public void setSpareCash(double spareCash) {
        this.spareCash = spareCash;
    }

    @Override
    public String toString() {
        return "dealNowOfVip{" +
                "payWay='" + payWay + '\'' +
                ", spareCash=" + spareCash +
                '}';
    }
}
