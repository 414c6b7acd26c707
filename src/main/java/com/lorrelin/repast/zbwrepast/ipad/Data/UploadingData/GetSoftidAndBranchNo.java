/*
 * Holds four text values, a softid, a database name, a branch code and a user id, behind plain
 * getters and setters that store and return them unchanged. toString prints all four quoted.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class GetSoftidAndBranchNo {
    /**
     * The value is a String even though the name starts with i, and the prefix letters carry into
     * the accessor names getiSoftid and setiSoftid.
     */
    private String iSoftid;//Softid
    private String sSoftCode;//数据库名称
    private String sBranchNoCode;//分公司号
    private String sUserCode;////用户id

    public String getiSoftid() {
        return iSoftid;
    }

    public void setiSoftid(String iSoftid) {
        this.iSoftid = iSoftid;
    }

    public String getsSoftCode() {
        return sSoftCode;
    }

    public void setsSoftCode(String sSoftCode) {
        this.sSoftCode = sSoftCode;
    }

    public String getsBranchNoCode() {
        return sBranchNoCode;
    }

    public void setsBranchNoCode(String sBranchNoCode) {
        this.sBranchNoCode = sBranchNoCode;
    }

    public String getsUserCode() {
        return sUserCode;
    }

    public void setsUserCode(String sUserCode) {
        this.sUserCode = sUserCode;
    }

    @Override
    public String toString() {
        return "GetSoftidAndBranchNo{" +
                "iSoftid='" + iSoftid + '\'' +
                ", sSoftCode='" + sSoftCode + '\'' +
                ", sBranchNoCode='" + sBranchNoCode + '\'' +
                ", sUserCode='" + sUserCode + '\'' +
                '}';
    }
}
