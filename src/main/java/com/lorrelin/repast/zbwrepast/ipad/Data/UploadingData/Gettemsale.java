/*
 * Builds the gettemsale request from a softid and a sheet number; the fields are set only and
 * never read here.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

/**
 * 获取临时落单(gettemsale)请求参数
 */
public class Gettemsale {
    private String softid;
    private String sheetNo;

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }
}
