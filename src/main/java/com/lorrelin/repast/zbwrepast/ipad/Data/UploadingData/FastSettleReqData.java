/*
 * Bundles a whole sheet into one request. It holds a pos_master, lists of pos_detail, pos_pay and
 * pos_detailtaste, a pos_saledesk, a pos_wmtel and a bi_deskroom_statusParam, plus softid,
 * sheetNo, BranchNo, two flags and three paging ints. Each part is set on its own through its
 * setter, and nothing links the lists to the master or checks that sheetNo agrees with it, so
 * callers must keep them consistent. The list setters store the caller's own list reference, so
 * later changes to that list show through the getter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_pay;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_wmtel;

import java.util.List;

public class FastSettleReqData {
    private String softid;

    public List<pos_detailtaste> getPosTastes() {
        return posTastes;
    }

    public void setPosTastes(List<pos_detailtaste> posTastes) {
        this.posTastes = posTastes;
    }

    private pos_wmtel posWmtel;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    /**
     * bizType, iPageSize and iPageIndex are primitive ints, so they read 0 until set. A reader
     * cannot tell 0 from unset.
     */
    private int bizType;
    private List<pos_detailtaste> posTastes;

    /**
     * isNew/setNew and isSave/setSave do not follow the field spellings isNew and IsSave.
     * JavaBeans tooling sees properties named new and save.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    private int iPageSize;
    private int iPageIndex;
    private boolean isNew ;

    public boolean isSave() {
        return IsSave;
    }

    public void setSave(boolean save) {
        IsSave = save;
    }

    private String sheetNo;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    /**
     * BranchNo starts with a capital letter, but getBranchNo/setBranchNo give it the bean property
     * name branchNo.
     */
    private String BranchNo;
    public String getBranchNo() {
        return BranchNo;
    }

    public void setBranchNo(String branchNo) {
        BranchNo = branchNo;
    }

    private boolean IsSave ;

    private bi_deskroom_statusParam deskStatus;
    private pos_master master;
    private List<pos_detail> details;
    private List<pos_pay> posPays;
    private pos_saledesk saleDesk;

    public bi_deskroom_statusParam getDeskStatus() {
        return deskStatus;
    }

    public void setDeskStatus(bi_deskroom_statusParam deskStatus) {
        this.deskStatus = deskStatus;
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

    public pos_wmtel getPosWmtel() {
        return posWmtel;
    }

    public void setPosWmtel(pos_wmtel posWmtel) {
        this.posWmtel = posWmtel;
    }

    @Override
    public String toString() {
        // Nested objects and lists print through their own toString, so a full sheet can produce a
        // very long line. Null parts print as null without quotes.
        return "FastSettleReqData{" +
                "softid='" + softid + '\'' +
                ", isNew=" + isNew +
                ", sheetNo='" + sheetNo + '\'' +
                ", BranchNo='" + BranchNo + '\'' +
                ", IsSave=" + IsSave +
                ", deskStatus=" + deskStatus +
                ", master=" + master +
                ", details=" + details +
                ", posPays=" + posPays +
                ", saleDesk=" + saleDesk +
                ", posWmtel=" + posWmtel +
                ", posTastes=" + posTastes +
                ", bizType=" + bizType +
                ", iPageSize=" + iPageSize +
                ", iPageIndex=" + iPageIndex +
                '}';
    }
}
