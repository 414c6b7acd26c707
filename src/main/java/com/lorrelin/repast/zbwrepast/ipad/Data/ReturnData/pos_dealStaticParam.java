/*
 * Holds the full summary of one POS deal as a plain mutable bean. It carries header strings for
 * the deal, shift, branch and operator; double amounts for receivable, received and each discount
 * or giveaway; member consumption totals; and nested lists of category, item, payment and member
 * rows plus one desk record. Nothing here computes or checks anything: callers fill fields through
 * the setters in any order and read them back through the getters. Unset references stay null,
 * numbers stay 0 and the Find flag stays false, so readers must treat those defaults as not
 * filled. The class does not implement Serializable, so standard Java object serialization of it
 * throws NotSerializableException.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one creates every instance, and each
 * field starts at its Java default until a setter runs.
 */
public class pos_dealStaticParam {
    /**
     * 流水信息
     */
    /**
     * softid
     */
    private String softid;
    /**
     * 交易流水
     */
    private String dealNo;
    /**
     * 顾客订单的请求流水号
     */
    private String orderQty;
    /**
     * 交易起始时间
     */
    private String dealBegin;
    /**
     * 应收
     */
    private double saleAmt;
    /**
     * 实收
     */
    private double realAmt;
    /**
     * 交班流水号
     */
    private String JhNo;
    /**
     * 门店号
     */
    private String branchNo;
    /**
     * 收银员
     */
    private String operId;
    /**
     * 交易流水状态
     */
    private double workAmt;  //交易流水状态
    /**
     * 交易结束时间
     */
    private String endDate;
    /**
     * 低消消费
     */
    private double deskAmt;
    /**
     * 菜品赠送
     */
    private double freeAmt;
    /**
     * 菜品赠送组合
     */
    private double mlAmt;
    /**
     * 套餐优惠
     */
    private double spec_amtfree;
    /**
     * 积分赠送
     */
    private double cp_value;
    /**
     * 积分金额
     */
    private double saleGiveAmt;
    /**
     * 手工打折
     */
    private double disAmt;
    /**
     * 退增订菜
     */
    private double retAmt;
    /**
     * 用餐人数
     *
     */
    private String peopleNum;
    //会员消费数据
    /**
     *1-会员分类消费金额
     */
    private int vipPayQty;
    /**
     *会员消费金额
     */
    private double vipPayAmt;
    /**
     * 会员赠送金额
     */
    private double vipGiveAmt;
    /**
     * 菜品类别
     */
    private List<dealNowOfCls> dealClsLst;
    /**
     * 菜品大类
     */
    private List<dealNowOfCls> dealBigClsLst;
    /**
     * 菜品列表
     */
    private List<dealNowOfItem> dealItemLst;
    /**
     * 付款方式
     */
    private List<dealNowOfPay> dealPayLst;
    /**
     * 会员信息
     */
    private List<dealNowOfVip> dealVipLst;
    /**
     * 开台信息
     */
    private dealNowOfDesk dealDesk;
    /**
     * 是否找到该流水
     */
    private boolean Find;

    /**
     * Stored as a double like the other discount amounts; nothing here adds it into saleAmt or
     * realAmt, so any total that should include it must be computed by the caller.
     */
    public double getSpec_amtfree() {
        return spec_amtfree;
    }

    public void setSpec_amtfree(double spec_amtfree) {
        this.spec_amtfree = spec_amtfree;
    }

    public double getCp_value() {
        return cp_value;
    }

    public void setCp_value(double cp_value) {
        this.cp_value = cp_value;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getDealNo() {
        return dealNo;
    }

    public void setDealNo(String dealNo) {
        this.dealNo = dealNo;
    }

    /**
     * Returns the raw String last set; no numeric conversion happens here, so a value such as
     * "0012" keeps its leading zeros.
     */
    public String getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
    }

    public String getDealBegin() {
        return dealBegin;
    }

    public void setDealBegin(String dealBegin) {
        this.dealBegin = dealBegin;
    }

    /**
     * Amounts are doubles, so summing several of them can carry binary rounding error (0.1 + 0.2
     * gives 0.30000000000000004); round before comparing or displaying.
     */
    public double getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(double saleAmt) {
        this.saleAmt = saleAmt;
    }

    /**
     * The gap between saleAmt and realAmt is not derived anywhere here; with saleAmt 100.0 and
     * realAmt 88.0, the 12.0 difference must be computed by the caller.
     */
    public double getRealAmt() {
        return realAmt;
    }

    public void setRealAmt(double realAmt) {
        this.realAmt = realAmt;
    }

    /**
     * The field is capitalised JhNo, but the JavaBeans property derived from getJhNo is jhNo, so
     * tools that map by field name and tools that map by accessor see different names.
     */
    public String getJhNo() {
        return JhNo;
    }

    /**
     * The assignment needs no "this." because the parameter jhNo differs from the field JhNo by
     * case and so does not shadow it.
     */
    public void setJhNo(String jhNo) {
        JhNo = jhNo;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    /**
     * Returned as a double, so an integer code stored here reads back as 1.0, not 1, and toString
     * prints it as "1.0".
     */
    public double getWorkAmt() {
        return workAmt;
    }

    public void setWorkAmt(double workAmt) {
        this.workAmt = workAmt;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getDeskAmt() {
        return deskAmt;
    }

    public void setDeskAmt(double deskAmt) {
        this.deskAmt = deskAmt;
    }

    public double getFreeAmt() {
        return freeAmt;
    }

    public void setFreeAmt(double freeAmt) {
        this.freeAmt = freeAmt;
    }

    public double getMlAmt() {
        return mlAmt;
    }

    public void setMlAmt(double mlAmt) {
        this.mlAmt = mlAmt;
    }

    public double getSaleGiveAmt() {
        return saleGiveAmt;
    }

    public void setSaleGiveAmt(double saleGiveAmt) {
        this.saleGiveAmt = saleGiveAmt;
    }

    public double getDisAmt() {
        return disAmt;
    }

    public void setDisAmt(double disAmt) {
        this.disAmt = disAmt;
    }

    public double getRetAmt() {
        return retAmt;
    }

    public void setRetAmt(double retAmt) {
        this.retAmt = retAmt;
    }

    /**
     * The diner count is kept as text; parse it before arithmetic: Integer.parseInt("4") gives 4,
     * while null or "" throws NumberFormatException.
     */
    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    /**
     * This is the only int amongst the member totals; it defaults to 0, which cannot be told apart
     * from an explicitly set zero.
     */
    public int getVipPayQty() {
        return vipPayQty;
    }

    public void setVipPayQty(int vipPayQty) {
        this.vipPayQty = vipPayQty;
    }

    public double getVipPayAmt() {
        return vipPayAmt;
    }

    public void setVipPayAmt(double vipPayAmt) {
        this.vipPayAmt = vipPayAmt;
    }

    public double getVipGiveAmt() {
        return vipGiveAmt;
    }

    public void setVipGiveAmt(double vipGiveAmt) {
        this.vipGiveAmt = vipGiveAmt;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object; it
     * is null until setDealClsLst is called.
     */
    public List<dealNowOfCls> getDealClsLst() {
        return dealClsLst;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setDealClsLst(List<dealNowOfCls> dealClsLst) {
        this.dealClsLst = dealClsLst;
    }

    /**
     * Shares the element type dealNowOfCls with dealClsLst, so nothing in the type system stops a
     * row meant for one list from going into the other.
     */
    public List<dealNowOfCls> getDealBigClsLst() {
        return dealBigClsLst;
    }

    public void setDealBigClsLst(List<dealNowOfCls> dealBigClsLst) {
        this.dealBigClsLst = dealBigClsLst;
    }

    public List<dealNowOfItem> getDealItemLst() {
        return dealItemLst;
    }

    public void setDealItemLst(List<dealNowOfItem> dealItemLst) {
        this.dealItemLst = dealItemLst;
    }

    /**
     * Like the other list accessors, this hands out the live list; callers iterating it must check
     * for null first.
     */
    public List<dealNowOfPay> getDealPayLst() {
        return dealPayLst;
    }

    public void setDealPayLst(List<dealNowOfPay> dealPayLst) {
        this.dealPayLst = dealPayLst;
    }

    public List<dealNowOfVip> getDealVipLst() {
        return dealVipLst;
    }

    public void setDealVipLst(List<dealNowOfVip> dealVipLst) {
        this.dealVipLst = dealVipLst;
    }

    /**
     * The desk record is a single object rather than a list, and it stays null until set.
     */
    public dealNowOfDesk getDealDesk() {
        return dealDesk;
    }

    public void setDealDesk(dealNowOfDesk dealDesk) {
        this.dealDesk = dealDesk;
    }

    /**
     * Reads the boolean field Find; the JavaBeans property is "find". A fresh object reports false
     * until setFind(true) is called.
     */
    public boolean isFind() {
        return Find;
    }

    public void setFind(boolean find) {
        Find = find;
    }

    /**
     * Builds text from every field. Strings are wrapped in single quotes, numbers are printed
     * bare, and the lists and desk record are rendered through their own toString, with null
     * printed as null.
     */
    @Override
    public String toString() {
        return "pos_dealStaticParam{" +
                "softid='" + softid + '\'' +
                ", dealNo='" + dealNo + '\'' +
                ", orderQty='" + orderQty + '\'' +
                ", dealBegin='" + dealBegin + '\'' +
                ", saleAmt=" + saleAmt +
                ", realAmt=" + realAmt +
                ", JhNo='" + JhNo + '\'' +
                ", branchNo='" + branchNo + '\'' +
                ", operId='" + operId + '\'' +
                ", workAmt=" + workAmt +
                ", endDate='" + endDate + '\'' +
                ", deskAmt=" + deskAmt +
                ", freeAmt=" + freeAmt +
                ", mlAmt=" + mlAmt +
                ", spec_amtfree=" + spec_amtfree +
                ", cp_value=" + cp_value +
                ", saleGiveAmt=" + saleGiveAmt +
                ", disAmt=" + disAmt +
                ", retAmt=" + retAmt +
                ", peopleNum='" + peopleNum + '\'' +
                ", vipPayQty=" + vipPayQty +
                ", vipPayAmt=" + vipPayAmt +
                ", vipGiveAmt=" + vipGiveAmt +
                ", dealClsLst=" + dealClsLst +
                ", dealBigClsLst=" + dealBigClsLst +
                ", dealItemLst=" + dealItemLst +
                ", dealPayLst=" + dealPayLst +
                ", dealVipLst=" + dealVipLst +
                ", dealDesk=" + dealDesk +
                ", Find=" + Find +
                '}';
    }
}
