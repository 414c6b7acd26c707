/*
 * Bundles one bill into a single Serializable object: the branch, date and sheet number as
 * Strings, several boolean flags, one saleDesk, one pos_master, and lists of pos_detail and
 * pos_detailtaste. The class only stores references and copies or checks nothing, so the caller's
 * lists stay shared with it. Some flags have two getter or setter names that read or write the
 * same field, and either name can be used.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.io.Serializable;
import java.util.List;

public class pos_foot_the_bill implements Serializable {

    private String BranchNo;//当前操作门店编号;
    /**
     * All boolean flags start false on construction, so a new instance reads as not saved, not
     * new, not edited, not IsPrepareMeal and not printed until a setter changes them.
     */
    private boolean IsSave;//是否保存单据
    private boolean isNew;//是否是新单据
    private boolean isEdit;//是否是编辑单据
    private boolean IsPrepareMeal;//是否是准备单
    private String operDate;
    private String sheetNo;
    private String softid;//该条数据 唯一编号
    /**
     * Reads IsPrint, which is declared below its accessors; in Java, field order does not affect
     * this.
     */
    public boolean isPrint() {
        return IsPrint;
    }

    public void setPrint(boolean print) {
        IsPrint = print;
    }

    private boolean IsPrint;//是否打印

    /**
     * Java serialization also writes these nested objects and every list element, so saleDesk,
     * pos_master and pos_detail must be serializable as well, or writing the bill fails with
     * NotSerializableException.
     */
    private List<pos_detailtaste> posTastes;
    private saleDesk saleDesk;
    private pos_master master;
    private List<pos_detail> details;

    public String getBranchNo() {
        return BranchNo;
    }

    public void setBranchNo(String branchNo) {
        BranchNo = branchNo;
    }

    public List<pos_detail> getDetails() {
        return details;
    }

    /**
     * Stores the given list itself, so later adds or removes by the caller change this bill's
     * details; passing null leaves details null.
     */
    public void setDetails(List<pos_detail> details) {
        this.details = details;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * getIsSave and isSave return the same field, and setIsSave and setSave below both write it.
     */
    public boolean getIsSave() {
        return IsSave;
    }

    public void setIsSave(boolean save) {
        IsSave = save;
    }

    public pos_master getMaster() {
        return master;
    }

    public void setMaster(pos_master master) {
        this.master = master;
    }

    public String getOperDate() {
        return operDate;
    }

    public void setOperDate(String operDate) {
        this.operDate = operDate;
    }

    public List<pos_detailtaste> getPosTastes() {
        return posTastes;
    }

    public void setPosTastes(List<pos_detailtaste> posTastes) {
        this.posTastes = posTastes;
    }

    public com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk getSaleDesk() {
        return saleDesk;
    }

    public void setSaleDesk(com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk saleDesk) {
        this.saleDesk = saleDesk;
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

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * setIsEdit and setEdit both write isEdit, and either name has the same effect.
     */
    public void setIsEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isSave() {
        return IsSave;
    }

    public void setSave(boolean save) {
        IsSave = save;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isPrepareMeal() {
        return IsPrepareMeal;
    }

    public void setPrepareMeal(boolean prepareMeal) {
        IsPrepareMeal = prepareMeal;
    }

    /**
     * Prints nested objects and lists through their own toString, so details and posTastes show
     * every element; IsPrint comes last even though it is declared before the lists.
     */
    @Override
    public String toString() {
        return "pos_foot_the_bill{" +
                "BranchNo='" + BranchNo + '\'' +
                ", IsSave=" + IsSave +
                ", isNew=" + isNew +
                ", isEdit=" + isEdit +
                ", IsPrepareMeal=" + IsPrepareMeal +
                ", operDate='" + operDate + '\'' +
                ", sheetNo='" + sheetNo + '\'' +
                ", softid='" + softid + '\'' +
                ", posTastes=" + posTastes +
                ", saleDesk=" + saleDesk +
                ", master=" + master +
                ", details=" + details +
                ", IsPrint=" + IsPrint +
                '}';
    }
}
