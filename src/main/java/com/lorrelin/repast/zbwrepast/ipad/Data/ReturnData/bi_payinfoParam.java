/*
 * Describes one payment method: its pay_way, name and type, a currency code, name and rate, upper
 * and lower pay and change limits, a pay_status, and a PitchOn flag. Each accessor reads or
 * overwrites one field without checks, and toString prints all twelve.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 获取BI付款参数
 */
public class bi_payinfoParam {

    private String pay_way;//支付方式编码
    private String pay_name;//支付方式
    private String pay_type;//支付类型
    private String coin_no;//币别代码
    private String coin_name;//币别名称
    /**
     * Held as a double, so values such as 0.1 are binary approximations and exact equality checks
     * on it can miss by a tiny margin.
     */
    private double coin_rate;//币别汇率
    /**
     * No method here compares minpay_amt with maxpay_amt or minchg_amt with maxchg_amt, so any
     * pair of values is accepted; all four default to 0.0.
     */
    private double maxpay_amt;//支付上限制
    private double minpay_amt;//支付下限制
    private double maxchg_amt;//找零上限制
    private double minchg_amt;//找零下限制
    /**
     * Stored as a String rather than a boolean, so its values are whatever text was set.
     */
    private String pay_status;//启用状态
    /**
     * The explicit false equals the boolean default; setPitchOn changes it per instance, and it is
     * printed last by toString.
     */
    private boolean PitchOn = false;

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCoin_no() {
        return coin_no;
    }

    public void setCoin_no(String coin_no) {
        this.coin_no = coin_no;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public double getCoin_rate() {
        return coin_rate;
    }

    public void setCoin_rate(double coin_rate) {
        this.coin_rate = coin_rate;
    }

    public double getMaxpay_amt() {
        return maxpay_amt;
    }

    public void setMaxpay_amt(double maxpay_amt) {
        this.maxpay_amt = maxpay_amt;
    }

    public double getMinpay_amt() {
        return minpay_amt;
    }

    public void setMinpay_amt(double minpay_amt) {
        this.minpay_amt = minpay_amt;
    }

    public double getMaxchg_amt() {
        return maxchg_amt;
    }

    public void setMaxchg_amt(double maxchg_amt) {
        this.maxchg_amt = maxchg_amt;
    }

    public double getMinchg_amt() {
        return minchg_amt;
    }

    public void setMinchg_amt(double minchg_amt) {
        this.minchg_amt = minchg_amt;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public boolean isPitchOn() {
        return PitchOn;
    }

    public void setPitchOn(boolean pitchOn) {
        PitchOn = pitchOn;
    }

    @Override
    public String toString() {
        return "bi_payinfoParam{" +
                "pay_way='" + pay_way + '\'' +
                ", pay_name='" + pay_name + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", coin_no='" + coin_no + '\'' +
                ", coin_name='" + coin_name + '\'' +
                ", coin_rate=" + coin_rate +
                ", maxpay_amt=" + maxpay_amt +
                ", minpay_amt=" + minpay_amt +
                ", maxchg_amt=" + maxchg_amt +
                ", minchg_amt=" + minchg_amt +
                ", pay_status='" + pay_status + '\'' +
                ", PitchOn=" + PitchOn +
                '}';
    }
}
