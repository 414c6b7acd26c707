/*
 * Carries one sale's data as a mutable bean: identifying strings, a save flag, one master object,
 * lists of detail, taste and pay objects, a sale-desk object and a desk-status parameter. It does
 * no checks or work of its own. Callers fill it through the setters and read it back through the
 * getters, and every field stays null (or false for the flag) until set. Because it is
 * Serializable, Java serialization of an instance succeeds only when every non-null object
 * reachable from these fields is serializable too.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_pay;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;

import java.io.Serializable;
import java.util.List;

public class PosSaleParam implements Serializable {
    private String softid;
    private String BranchNo;
    /**
     * Bean introspection derives the property name save from isSave and setSave, which differs
     * from this field's name, so code that maps by name sees one or the other.
     */
    private boolean IsSave;
    private String sheetNo;
    private String operDate;
    private pos_master master;
    private List<pos_detail> details;

    private List<pos_detailtaste> posTastes;
    private List<pos_pay> posPays;
    private pos_saledesk saleDesk;
    private bi_deskroom_statusParam deskStatus;

    public List<pos_detailtaste> getPosTastes() {
        return posTastes;
    }

    public void setPosTastes(List<pos_detailtaste> posTastes) {
        this.posTastes = posTastes;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranchNo() {
        return BranchNo;
    }

    public void setBranchNo(String branchNo) {
        BranchNo = branchNo;
    }

    public boolean isSave() {
        return IsSave;
    }

    public void setSave(boolean save) {
        IsSave = save;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getOperDate() {
        return operDate;
    }

    public void setOperDate(String operDate) {
        this.operDate = operDate;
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
     * The list setters store the caller's reference as is, so later changes the caller makes to
     * that list are seen through this object and its getters.
     */
    public void setDetails(List<pos_detail> details) {
        this.details = details;
    }

    public List<pos_pay> getPosPays() {
        return posPays;
    }

    public void setPosPays(List<pos_pay> posPays) {
        this.posPays = posPays;
    }

    public pos_saledesk getSaleDesk() {
        return saleDesk;
    }

    public void setSaleDesk(pos_saledesk saleDesk) {
        this.saleDesk = saleDesk;
    }

    public bi_deskroom_statusParam getDeskStatus() {
        return deskStatus;
    }

    public void setDeskStatus(bi_deskroom_statusParam deskStatus) {
        this.deskStatus = deskStatus;
    }

    @Override
    public String toString() {
        // Null fields print as null, and each nested object and list adds its own toString output.
        return "PosSaleParam{" +
                "softid='" + softid + '\'' +
                ", BranchNo='" + BranchNo + '\'' +
                ", IsSave=" + IsSave +
                ", sheetNo='" + sheetNo + '\'' +
                ", operDate='" + operDate + '\'' +
                ", master=" + master +
                ", details=" + details +
                ", posTastes=" + posTastes +
                ", posPays=" + posPays +
                ", saleDesk=" + saleDesk +
                ", deskStatus=" + deskStatus +
                '}';
    }
}
