/*
 * Bundles a sheet number, a branch number, a sheet_sort string and a double discount with two
 * flags and a nested PosSaleParam into a mutable bean. Like QueryVipDiscount it carries softid,
 * sheetNo, ISPosTrade and PosSale, and it adds the discount and IsFind fields. It is not
 * Serializable, though the PosSaleParam it holds is.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class SingleProductDiscountData{
    private String softid;
    private String sheetNo;
    /**
     * isFind and setFind form the bean property find; the flag is false until set.
     */
    private boolean IsFind;
    private String branchNo;
    private String sheet_sort;
    /**
     * Holds whatever double the caller sets, with no range check, and reads 0.0 when never set.
     */
    private double discount;
    private boolean ISPosTrade;
    private PosSaleParam PosSale;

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

    public boolean isFind() {
        return IsFind;
    }

    public void setFind(boolean find) {
        IsFind = find;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getSheet_sort() {
        return sheet_sort;
    }

    public void setSheet_sort(String sheet_sort) {
        this.sheet_sort = sheet_sort;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        // PosSale comes last and expands to the nested object's own toString.
        return "SingleProductDiscountData{" +
                "softid='" + softid + '\'' +
                ", sheetNo='" + sheetNo + '\'' +
                ", IsFind=" + IsFind +
                ", branchNo='" + branchNo + '\'' +
                ", sheet_sort='" + sheet_sort + '\'' +
                ", discount=" + discount +
                ", ISPosTrade=" + ISPosTrade +
                ", PosSale=" + PosSale +
                '}';
    }
}
