/*
 * Groups one bill with the same shape as pos_foot_the_bill but without IsPrepareMeal and IsPrint:
 * the branch, date and sheet number, save/new/edit flags, a saleDesk, a pos_master, and lists of
 * pos_detail and pos_detailtaste. It does not implement Serializable, so Java object serialization
 * cannot write it as it stands. Setters keep the objects and lists they are given, with no copying
 * or checking.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.util.List;

public class pos_hold_the_bill {

    private String BranchNo;//当前操作门店编号;
    /**
     * The three flags are false when the object is built and stay so until a setter changes them.
     */
    private boolean IsSave;//是否保存单据
    private boolean isNew;//是否是新单据
    private boolean isEdit;//是否是编辑单据
    private String operDate;
    private String sheetNo;
    private String softid;//该条数据 唯一编号

    private saleDesk saleDesk;
    private pos_master master;
    private List<pos_detail> details;
    private List<pos_detailtaste> posTastes;

    public String getBranchNo() {
        return BranchNo;
    }

    public void setBranchNo(String branchNo) {
        BranchNo = branchNo;
    }

    public boolean getIsSave() {
        return IsSave;
    }

    public void setIsSave(boolean save) {
        IsSave = save;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Only isEdit and setEdit reach the isEdit field here; this class has no getIsEdit or
     * setIsEdit like those in pos_foot_the_bill.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    public String getOperDate() {
        return operDate;
    }

    public void setOperDate(String operDate) {
        this.operDate = operDate;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }


    public com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk getSaleDesk() {
        return saleDesk;
    }

    public void setSaleDesk(com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk saleDesk) {
        this.saleDesk = saleDesk;
    }

    public pos_master getMaster() {
        return master;
    }

    public void setMaster(pos_master master) {
        this.master = master;
    }

    public List<pos_detail> getDetails() {
        return details;
    }

    /**
     * Keeps a reference to the caller's list, so changes made through either reference are seen by
     * both.
     */
    public void setDetails(List<pos_detail> details) {
        this.details = details;
    }

    public List<pos_detailtaste> getPosTastes() {
        return posTastes;
    }

    public void setPosTastes(List<pos_detailtaste> posTastes) {
        this.posTastes = posTastes;
    }

    /**
     * Nested objects print through their own toString, and here posTastes is printed last, after
     * details.
     */
    @Override
    public String toString() {
        return "pos_hold_the_bill{" +
                "BranchNo='" + BranchNo + '\'' +
                ", IsSave=" + IsSave +
                ", isNew=" + isNew +
                ", isEdit=" + isEdit +
                ", operDate='" + operDate + '\'' +
                ", sheetNo='" + sheetNo + '\'' +
                ", softid='" + softid + '\'' +
                ", saleDesk=" + saleDesk +
                ", master=" + master +
                ", details=" + details +
                ", posTastes=" + posTastes +
                '}';
    }
}
