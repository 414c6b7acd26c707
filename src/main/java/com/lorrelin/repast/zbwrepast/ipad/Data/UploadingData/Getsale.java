/*
 * Builds the getsale request from a softid and a sheet number, both set through write-only
 * setters.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

/**
 * 获取单据详情(getsale)请求参数
 */
public class Getsale {
    private String softid;
    private String sheetNo;

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }
}
