/*
 * Pairs a sheetNo with a FreeAmt amount.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class FreeData {
    private String sheetNo;
    /**
     * Boxed Double, so FreeAmt is null until set. Unboxing it into a double while it is null
     * throws NullPointerException.
     */
    private Double FreeAmt;

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public Double getFreeAmt() {
        return FreeAmt;
    }

    public void setFreeAmt(Double freeAmt) {
        FreeAmt = freeAmt;
    }

    @Override
    public String toString() {
        return "FreeData{" +
                "sheetNo='" + sheetNo + '\'' +
                ", FreeAmt=" + FreeAmt +
                '}';
    }
}
