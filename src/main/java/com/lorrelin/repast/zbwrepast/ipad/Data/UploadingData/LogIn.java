/*
 * Holds the values of a login request: paging index and size, softid, branch, user id and
 * password, plus three further text settings. All are Strings behind plain accessors that store
 * and return values unchanged, with no checks. toString prints every field quoted.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class LogIn {
    private String bizType;
    /**
     * The page index and page size are Strings here, while MemoReqDatas keeps them as ints, so
     * callers must supply them as text.
     */
    private String iPageIndex;//第几页
    private String iPageSize;//每一页的数量
    private String iSoftid;//Softid
    /**
     * isNew is a String, not a boolean, so its getter is getIsNew rather than an is-prefixed one.
     */
    private String isNew;
    /**
     * The s prefix stays in the accessor names getsBranch_no and setsBranch_no.
     */
    private String sBranch_no;//分公司号
    private String sIsfast;
    private String sUserId;////用户id
    private String sUserPwd;//用户密码

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public String getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getiSoftid() {
        return iSoftid;
    }

    public void setiSoftid(String iSoftid) {
        this.iSoftid = iSoftid;
    }

    public String getsBranch_no() {
        return sBranch_no;
    }

    public void setsBranch_no(String sBranch_no) {
        this.sBranch_no = sBranch_no;
    }

    public String getsIsfast() {
        return sIsfast;
    }

    public void setsIsfast(String sIsfast) {
        this.sIsfast = sIsfast;
    }

    public String getsUserId() {
        return sUserId;
    }

    public void setsUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public String getsUserPwd() {
        return sUserPwd;
    }

    public void setsUserPwd(String sUserPwd) {
        this.sUserPwd = sUserPwd;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, which differs from the accessor order: iSoftid prints
        // before isNew, although isNew's accessors come first.
        return "LogIn{" +
                "bizType='" + bizType + '\'' +
                ", iPageIndex='" + iPageIndex + '\'' +
                ", iPageSize='" + iPageSize + '\'' +
                ", iSoftid='" + iSoftid + '\'' +
                ", isNew='" + isNew + '\'' +
                ", sBranch_no='" + sBranch_no + '\'' +
                ", sIsfast='" + sIsfast + '\'' +
                ", sUserId='" + sUserId + '\'' +
                ", sUserPwd='" + sUserPwd + '\'' +
                '}';
    }
}
