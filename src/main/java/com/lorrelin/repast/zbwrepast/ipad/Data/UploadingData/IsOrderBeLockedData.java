/*
 * Holds three text values, softid, sheetNo and Jh, behind plain accessors, and toString prints all
 * three quoted.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class IsOrderBeLockedData {
    private String softid;
    private String sheetNo;
    /**
     * The field starts with a capital letter; setJh assigns it without this, because the parameter
     * jh differs in case and does not shadow the field.
     */
    private String Jh;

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

    public String getJh() {
        return Jh;
    }

    public void setJh(String jh) {
        Jh = jh;
    }

    @Override
    public String toString() {
        return "IsOrderBeLockedData{" +
                "softid='" + softid + '\'' +
                ", sheetNo='" + sheetNo + '\'' +
                ", Jh='" + Jh + '\'' +
                '}';
    }
}
