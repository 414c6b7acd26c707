/*
 * Gathers identifying strings (softid, branchNo, jhNo, dealNo, operId, sys_id, dealBegin,
 * endDate), a Find flag and a vipGiveAmt total. Alongside them it holds lists typed from the
 * ReturnData package: dealNowOfPay, dealNowOfVip, two lists of dealNowOfCls and one of
 * dealNowOfItem, plus a single dealNowOfDesk. It runs no logic: each field is read and written
 * only through its own accessor and starts as null, false or 0.0. The two dealNowOfCls lists are
 * separate fields, so filling one never fills the other.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfCls;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfDesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfItem;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfPay;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfVip;

import java.util.List;

public class GetDealOffData {
   private String softid;
   private String branchNo;
   private String jhNo;
   private String dealNo;
   private String operId;
   /**
    * Find has two getters, isFind and getFind, and both return this same field.
    */
   private boolean Find;
   private String sys_id;

    public String getSys_id() {
        return sys_id;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    /**
     * dealBegin and endDate are plain strings. No date parsing or ordering check is done, so an
     * end earlier than the begin is stored as given.
     */
    private String dealBegin;
   private String endDate;
   /**
    * Primitive double, so it reads 0.0 until set and carries binary rounding. For example, a
    * caller storing 0.1 + 0.2 here gets 0.30000000000000004.
    */
   private double vipGiveAmt;

    public boolean isFind() {
        return Find;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getJhNo() {
        return jhNo;
    }

    public void setJhNo(String jhNo) {
        this.jhNo = jhNo;
    }

    public String getDealNo() {
        return dealNo;
    }

    public void setDealNo(String dealNo) {
        this.dealNo = dealNo;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public boolean getFind() {
        return Find;
    }

    public void setFind(boolean find) {
        Find = find;
    }
    public String getDealBegin() {
        return dealBegin;
    }

    public void setDealBegin(String dealBegin) {
        this.dealBegin = dealBegin;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getVipGiveAmt() {
        return vipGiveAmt;
    }

    public void setVipGiveAmt(double vipGiveAmt) {
        this.vipGiveAmt = vipGiveAmt;
    }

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

    public List<dealNowOfCls> getDealClsLst() {
        return dealClsLst;
    }

    public void setDealClsLst(List<dealNowOfCls> dealClsLst) {
        this.dealClsLst = dealClsLst;
    }

    /**
     * Returns dealBigClsLst, a separate list of the same dealNowOfCls type as dealClsLst. Swapping
     * the two accessors still compiles, so a mix-up shows only in the data.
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

    private List<dealNowOfPay> dealPayLst;
   private List<dealNowOfVip> dealVipLst;

    public dealNowOfDesk getDealDesk() {
        return dealDesk;
    }

    public void setDealDesk(dealNowOfDesk dealDesk) {
        this.dealDesk = dealDesk;
    }

    private List<dealNowOfCls> dealClsLst;
   private List<dealNowOfCls> dealBigClsLst;
   private List<dealNowOfItem> dealItemLst;
   private dealNowOfDesk dealDesk;

    @Override
    public String toString() {
        // String fields print quoted; Find and vipGiveAmt print bare. The lists and dealDesk print
        // through their own toString.
        return "GetDealOffData{" +
                "softid='" + softid + '\'' +
                ", branchNo='" + branchNo + '\'' +
                ", jhNo='" + jhNo + '\'' +
                ", dealNo='" + dealNo + '\'' +
                ", operId='" + operId + '\'' +
                ", Find=" + Find +
                ", sys_id='" + sys_id + '\'' +
                ", dealBegin='" + dealBegin + '\'' +
                ", endDate='" + endDate + '\'' +
                ", vipGiveAmt=" + vipGiveAmt +
                ", dealClsLst=" + dealClsLst +
                ", dealBigClsLst=" + dealBigClsLst +
                ", dealItemLst=" + dealItemLst +
                ", dealPayLst=" + dealPayLst +
                ", dealVipLst=" + dealVipLst +
                ", dealDesk=" + dealDesk +
                '}';
    }
}
