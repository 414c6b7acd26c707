/*
 * Groups the inputs for one query into a bean: softid, sheetNo and Vip_no strings, an ISPosTrade
 * flag, a nested PosSaleParam and a separate master object. The nested PosSaleParam can itself
 * hold a master, so a caller may fill either or both. This class does not relate the two.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;

public class QueryVipDiscount {
    private String softid;
    private String sheetNo;
    private String Vip_no;
    private boolean ISPosTrade;
    /**
     * Holds the very PosSaleParam reference that setPosSale receives, not a copy.
     */
    private PosSaleParam PosSale;
    private pos_master master;

    public boolean isISPosTrade() {
        return ISPosTrade;
    }

    public void setISPosTrade(boolean ISPosTrade) {
        this.ISPosTrade = ISPosTrade;
    }

    public PosSaleParam getPosSale() {
        return PosSale;
    }

    public void setPosSale(PosSaleParam posSale) {
        PosSale = posSale;
    }

    public pos_master getMaster() {
        return master;
    }

    public void setMaster(pos_master master) {
        this.master = master;
    }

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

    public String getVip_no() {
        return Vip_no;
    }

    public void setVip_no(String vip_no) {
        Vip_no = vip_no;
    }

    @Override
    public String toString() {
        // A non-null PosSale expands here to PosSaleParam's full output.
        return "QueryVipDiscount{" +
                "softid='" + softid + '\'' +
                ", sheetNo='" + sheetNo + '\'' +
                ", Vip_no='" + Vip_no + '\'' +
                ", master=" + master +
                ", ISPosTrade=" + ISPosTrade +
                ", PosSale=" + PosSale +
                '}';
    }
}
