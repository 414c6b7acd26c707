/*
 * Holds four desk amounts, cash_total, service_amt, mincons_amt and cover_amt, each behind a plain
 * getter and setter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 加载桌台时返回数据
 */
public class dealNowOfDesk {
    /**
     * cash_total is the only amount held as a String; the other three are doubles that start at
     * 0.0, so combining them with it needs a parse first.
     */
    private String cash_total;
    private double service_amt;
    private double mincons_amt;
    private double cover_amt;

    public String getCash_total() {
        return cash_total;
    }

    public void setCash_total(String cash_total) {
        this.cash_total = cash_total;
    }

    public double getService_amt() {
        return service_amt;
    }

    public void setService_amt(double service_amt) {
        this.service_amt = service_amt;
    }

    public double getMincons_amt() {
        return mincons_amt;
    }

    public void setMincons_amt(double mincons_amt) {
        this.mincons_amt = mincons_amt;
    }

    public double getCover_amt() {
        return cover_amt;
    }

    public void setCover_amt(double cover_amt) {
        this.cover_amt = cover_amt;
    }

    @Override
    public String toString() {
        // Quotes cash_total but prints the doubles bare, e.g. cash_total='12.5', service_amt=3.0.
        return "dealNowOfDesk{" +
                "cash_total='" + cash_total + '\'' +
                ", service_amt=" + service_amt +
                ", mincons_amt=" + mincons_amt +
                ", cover_amt=" + cover_amt +
                '}';
    }
}
