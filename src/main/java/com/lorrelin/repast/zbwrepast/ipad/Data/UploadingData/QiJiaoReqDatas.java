/*
 * Bundles part of the sale data that PosSaleParam also holds (a master object, detail and taste
 * lists and a sale-desk object) with two flags, isNew and IsSave, into a mutable bean. Callers set
 * fields and read them back, nothing is validated, and both flags default to false. Unlike
 * PosSaleParam it does not implement Serializable, so an instance cannot pass through Java
 * serialization as is.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;

import java.util.List;

public class QiJiaoReqDatas {
    private String softid;
    private String BranchNo;
    /**
     * isNew and setNew give the bean property new, while isSave and setSave give save, so neither
     * property name matches its field name exactly.
     */
    private boolean isNew;
    private pos_master master;
    private boolean IsSave;
    private List<pos_detail> details;
    private List<pos_detailtaste> posTastes;
    private pos_saledesk saleDesk;

    public boolean isSave() {
        return IsSave;
    }

    public void setSave(boolean save) {
        IsSave = save;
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

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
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

    public List<pos_detailtaste> getPosTastes() {
        return posTastes;
    }

    public void setPosTastes(List<pos_detailtaste> posTastes) {
        this.posTastes = posTastes;
    }

    public pos_saledesk getSaleDesk() {
        return saleDesk;
    }

    public void setSaleDesk(pos_saledesk saleDesk) {
        this.saleDesk = saleDesk;
    }

    @Override
    public String toString() {
        return "QiJiaoReqDatas{" +
                "softid='" + softid + '\'' +
                ", BranchNo='" + BranchNo + '\'' +
                ", isNew=" + isNew +
                ", master=" + master +
                ", details=" + details +
                ", posTastes=" + posTastes +
                ", saleDesk=" + saleDesk +
                '}';
    }
}
