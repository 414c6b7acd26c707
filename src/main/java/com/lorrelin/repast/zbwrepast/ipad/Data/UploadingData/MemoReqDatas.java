/*
 * Holds three text values and a page index and page size as ints, with plain accessors and a
 * toString that prints them all.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class MemoReqDatas {
    private String softid;
    private String code_type;
    private String taste_type;
    /**
     * Primitive ints default to 0, so an unset page index or page size reads back as 0 instead of
     * being absent; a new instance prints iPageIndex=0 and iPageSize=0.
     */
    private int iPageIndex;
    private int iPageSize;

    /**
     * The taste_type accessors come first, but toString prints taste_type third, following the
     * field order.
     */
    public String getTaste_type() {
        return taste_type;
    }
    public void setTaste_type(String taste_type) {
        this.taste_type = taste_type;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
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
        return "MemoReqDatas{" +
                "softid='" + softid + '\'' +
                ", code_type='" + code_type + '\'' +
                ", taste_type='" + taste_type + '\'' +
                ", iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                '}';
    }
}
