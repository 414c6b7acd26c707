/*
 * Carries one payment record as a mutable bean: sequence number, amount due, four pairs of reduced
 * and original charge amounts, card number and payment type, way and name. It also holds receipt
 * totals and the values from the last print. No method computes anything. Each getter or setter
 * touches one field, so the caller must keep related amounts consistent, for example a reduced
 * amount and its original, or finalPay against pay_amt.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.Data;

public class PayTransData {
    private String deal_no;//序号
    private double pay_amt;//应付 金额
    /**
     * Paired with service_org_amt, but neither is derived from the other here. A caller that sets
     * only one leaves the other at 0.0.
     */
    private double service_amt;//减免比例后的 服务费
    private double service_org_amt;//服务费减免原始金额
    private double cover_amt;//减免比例后的 抵费
    /**
     * Each of the unlabelled *_org_amt fields pairs with the field of the same name without "org".
     * As with the service pair, all four pairs are stored independently.
     */
    private double cover_org_amt;
    private double mincons_amt;
    private double mincons_org_amt;
    private double overmoney_amt;
    private double overmoney_org_amt;
    private String card_no;//卡号
    /**
     * Stored as text, so codes must be compared with equals, and "4" and "04" count as different
     * values.
     */
    private String pay_type;//支付类型 4--其他金额
    /**
     * Because this is a String, four-digit codes keep their leading zeros. A code must match
     * exactly, for example "0001" and not "1".
     */
    private String pay_way;//支付方式  0001 现金，0003 赠送金额， 0007 其他金额， 0014 微信刷卡， 0015 支付宝刷卡,0009V支付
     private String pay_name;//支付方式中文名

    /**
     * 以下主要是打印小票  显示  类别
     */
    private double finalPay;//最终支付
    private double freeMoney;//优惠
    private double freeAmt;//本单凑单金额
    private double giftAmt;//赠送金额
    private double inputMoney;//现金
    private double inputVipMoney;//会员现金
    private double maLingMoney;//抹零


    private String operType;//打印时  记录 操作 类型 结账 备餐 。。。
    private String operText;//当前单 操作员 、桌号。。。 。。。
    /**
     * Written by setOrderAmt, whose parameter is named orderTotalAmt but still stores into this
     * field.
     */
    private double orderAmt;//当前 结算金额 - 对应 iTotalForAmt

    /**
     * 以下参数，为了回显 上次打印数据
     */
    private double printCustomerPayAmt = 0.00;//打印结账 时  客户应付
    private double printShouldAmt = 0.00;//打印停车时 应收
    private double printFinalAmt = 0.00;//打印时 最终支付

    public double getOrderAmt() {
        return orderAmt;
    }

    /**
     * Overwrites the current settlement amount and does not add to it.
     */
    public void setOrderAmt(double orderTotalAmt) {
        this.orderAmt = orderTotalAmt;
    }

    public double getGiftAmt() {
        return giftAmt;
    }

    public void setGiftAmt(double giftAmt) {
        this.giftAmt = giftAmt;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getOperText() {
        return operText;
    }

    public void setOperText(String operText) {
        this.operText = operText;
    }


    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public double getMaLingMoney() {
        return maLingMoney;
    }

    public void setMaLingMoney(double maLingMoney) {
        this.maLingMoney = maLingMoney;
    }

    public double getInputVipMoney() {
        return inputVipMoney;
    }

    public void setInputVipMoney(double inputVipMoney) {
        this.inputVipMoney = inputVipMoney;
    }

    public double getInputMoney() {
        return inputMoney;
    }

    public void setInputMoney(double inputMoney) {
        this.inputMoney = inputMoney;
    }

    public double getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(double freeMoney) {
        this.freeMoney = freeMoney;
    }

    public double getFinalPay() {
        return finalPay;
    }

    public void setFinalPay(double finalPay) {
        this.finalPay = finalPay;
    }

    public double getCover_amt() {
        return cover_amt;
    }

    public void setCover_amt(double cover_amt) {
        this.cover_amt = cover_amt;
    }

    public double getMincons_amt() {
        return mincons_amt;
    }

    public void setMincons_amt(double mincons_amt) {
        this.mincons_amt = mincons_amt;
    }

    public double getOvermoney_amt() {
        return overmoney_amt;
    }

    public void setOvermoney_amt(double overmoney_amt) {
        this.overmoney_amt = overmoney_amt;
    }

    public String getDeal_no() {
        return deal_no;
    }

    public void setDeal_no(String deal_no) {
        this.deal_no = deal_no;
    }

    public double getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(double pay_amt) {
        this.pay_amt = pay_amt;
    }

    public double getService_amt() {
        return service_amt;
    }

    public void setService_amt(double service_amt) {
        this.service_amt = service_amt;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public double getService_org_amt() {
        return service_org_amt;
    }

    public void setService_org_amt(double service_org_amt) {
        this.service_org_amt = service_org_amt;
    }

    public double getCover_org_amt() {
        return cover_org_amt;
    }

    public void setCover_org_amt(double cover_org_amt) {
        this.cover_org_amt = cover_org_amt;
    }

    public double getMincons_org_amt() {
        return mincons_org_amt;
    }

    public void setMincons_org_amt(double mincons_org_amt) {
        this.mincons_org_amt = mincons_org_amt;
    }

    public double getOvermoney_org_amt() {
        return overmoney_org_amt;
    }

    public void setOvermoney_org_amt(double overmoney_org_amt) {
        this.overmoney_org_amt = overmoney_org_amt;
    }

    public double getFreeAmt() {
        return freeAmt;
    }

    public void setFreeAmt(double freeAmt) {
        this.freeAmt = freeAmt;
    }

    public double getPrintCustomerPayAmt() {
        return printCustomerPayAmt;
    }

    public void setPrintCustomerPayAmt(double printCustomerPayAmt) {
        this.printCustomerPayAmt = printCustomerPayAmt;
    }

    public double getPrintShouldAmt() {
        return printShouldAmt;
    }

    public void setPrintShouldAmt(double printShouldAmt) {
        this.printShouldAmt = printShouldAmt;
    }

    public double getPrintFinalAmt() {
        return printFinalAmt;
    }

    public void setPrintFinalAmt(double printFinalAmt) {
        this.printFinalAmt = printFinalAmt;
    }

    @Override
    public String toString() {
        // Lists all 27 fields in declaration order. String fields are single-quoted, and unset
        // strings appear as 'null'.
        return "PayTransData{" +
                "deal_no='" + deal_no + '\'' +
                ", pay_amt=" + pay_amt +
                ", service_amt=" + service_amt +
                ", service_org_amt=" + service_org_amt +
                ", cover_amt=" + cover_amt +
                ", cover_org_amt=" + cover_org_amt +
                ", mincons_amt=" + mincons_amt +
                ", mincons_org_amt=" + mincons_org_amt +
                ", overmoney_amt=" + overmoney_amt +
                ", overmoney_org_amt=" + overmoney_org_amt +
                ", card_no='" + card_no + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", pay_way='" + pay_way + '\'' +
                ", pay_name='" + pay_name + '\'' +
                ", finalPay=" + finalPay +
                ", freeMoney=" + freeMoney +
                ", freeAmt=" + freeAmt +
                ", giftAmt=" + giftAmt +
                ", inputMoney=" + inputMoney +
                ", inputVipMoney=" + inputVipMoney +
                ", maLingMoney=" + maLingMoney +
                ", operType='" + operType + '\'' +
                ", operText='" + operText + '\'' +
                ", orderAmt=" + orderAmt +
                ", printCustomerPayAmt=" + printCustomerPayAmt +
                ", printShouldAmt=" + printShouldAmt +
                ", printFinalAmt=" + printFinalAmt +
                '}';
    }
}
