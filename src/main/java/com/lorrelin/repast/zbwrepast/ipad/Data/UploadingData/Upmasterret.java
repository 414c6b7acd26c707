/*
 * Groups softid, a BrabchNo string, a list of detail objects and a master object into a plain bean
 * with no checks; it is not Serializable.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;

import java.util.List;

public class Upmasterret {
    private String softid;
    /**
     * The bean property name comes from getBrabchNo and setBrabchNo, so any code that reads it by
     * name must use that spelling.
     */
    private String BrabchNo;
    private List<pos_detail> detailList;
    private pos_master master;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBrabchNo() {
        return BrabchNo;
    }

    public void setBrabchNo(String brabchNo) {
        BrabchNo = brabchNo;
    }

    public List<pos_detail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<pos_detail> detailList) {
        this.detailList = detailList;
    }

    public pos_master getMaster() {
        return master;
    }

    public void setMaster(pos_master master) {
        this.master = master;
    }

    @Override
    public String toString() {
        // Here softid is printed without quotes, unlike BrabchNo.
        return "Upmasterret{" +
                "softid=" + softid +
                ", BrabchNo='" + BrabchNo + '\'' +
                ", detailList=" + detailList +
                ", master=" + master +
                '}';
    }
}
