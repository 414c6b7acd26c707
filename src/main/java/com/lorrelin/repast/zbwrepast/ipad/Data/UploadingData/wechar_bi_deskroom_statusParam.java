/*
 * Carries the branch, area and paging values for a table-status query request. The fields are set
 * and read through accessors, and toString prints them for logging.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class wechar_bi_deskroom_statusParam {
    private String softid;

    private String  BranchNo;
    private String  foodprint;//区域id
    /**
     * Both paging ints read as 0 when never set, and nothing here decides whether the first page
     * is 0 or 1.
     */
    private int iPageIndex;
    private int iPageSize;


    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranchNo() {
        return BranchNo;
    }

    /**
     * The parameter name differs in case from the field BranchNo, so this plain assignment reaches
     * the field without a this qualifier.
     */
    public void setBranchNo(String branchNo) {
        BranchNo = branchNo;
    }

    public String getFoodprint() {
        return foodprint;
    }

    public void setFoodprint(String foodprint) {
        this.foodprint = foodprint;
    }

    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    @Override
    public String toString() {
        // The int page values are printed inside quotes too, for example iPageIndex='1'.
        return "wechar_bi_deskroom_statusParam{" +
                "softid='" + softid + '\'' +
                ", BranchNo='" + BranchNo + '\'' +
                ", foodprint='" + foodprint + '\'' +
                ", iPageIndex='" + iPageIndex + '\'' +
                ", iPageSize='" + iPageSize + '\'' +
                '}';
    }
}
