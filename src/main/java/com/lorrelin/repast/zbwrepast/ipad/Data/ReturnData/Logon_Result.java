/*
 * Holds 16 values, fifteen Strings and one boolean, each in a private field with a getter and
 * setter that store and return it unchanged. toString prints every field in declaration order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

public class Logon_Result {



    /**
     * sKey : YOUR_SESSION_KEY
     * sBranch_no : b0001
     * dSerTime : String
     * sGrant : 00990100
     * sGrantValue :
     * softid : 0
     * operid : 9999
     * softName : String
     * tradeVer : 57.0
     * oResult : String
     * bResult : true
     * errMsg : String
     * sErrCode : String
     * zipType : md5,zip
     * isCloud : 1
     * sBranch_Deptno : 0
     */

    private String sKey;
    /**
     * Even numeric-looking values such as softid, operid, tradeVer, isCloud and sBranch_Deptno are
     * Strings. They compare with equals and need parsing for arithmetic, and parsing throws
     * NumberFormatException on non-numeric or null text.
     */
    private String sBranch_no;
    /**
     * dSerTime is kept as text; nothing here parses it.
     */
    private String dSerTime;
    private String sGrant;
    private String sGrantValue;
    /**
     * softid is a String here but an int in FuWuYuan, so copying between the two requires a
     * conversion.
     */
    private String softid;
    private String operid;
    private String softName;
    private String tradeVer;
    /**
     * oResult is a plain String here, unlike the object or list oResult fields in the other result
     * classes.
     */
    private String oResult;
    /**
     * bResult defaults to false until setbResult runs, so an unfilled object reads as false.
     */
    private boolean bResult;
    private String errMsg;
    private String sErrCode;
    /**
     * zipType is kept as one String; any separated values within it are not split here, so callers
     * must split it themselves.
     */
    private String zipType;
    private String isCloud;
    private String sBranch_Deptno;

    public String getIsCloud() {
        return isCloud;
    }

    public void setIsCloud(String isCloud) {
        this.isCloud = isCloud;
    }

    public String getsBranch_Deptno() {
        return sBranch_Deptno;
    }

    public void setsBranch_Deptno(String sBranch_Deptno) {
        this.sBranch_Deptno = sBranch_Deptno;
    }

    /**
     * The boolean accessor is getbResult rather than the isbResult used by the other result
     * classes, so callers must use this name.
     */
    public boolean getbResult() {
        return bResult;
    }

    public void setbResult(boolean bResult) {
        this.bResult = bResult;
    }

    public String getdSerTime() {
        return dSerTime;
    }

    public void setdSerTime(String dSerTime) {
        this.dSerTime = dSerTime;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getoResult() {
        return oResult;
    }

    public void setoResult(String oResult) {
        this.oResult = oResult;
    }

    public String getsBranch_no() {
        return sBranch_no;
    }

    public void setsBranch_no(String sBranch_no) {
        this.sBranch_no = sBranch_no;
    }

    public String getsErrCode() {
        return sErrCode;
    }

    public void setsErrCode(String sErrCode) {
        this.sErrCode = sErrCode;
    }

    public String getsGrant() {
        return sGrant;
    }

    public void setsGrant(String sGrant) {
        this.sGrant = sGrant;
    }

    public String getsGrantValue() {
        return sGrantValue;
    }

    public void setsGrantValue(String sGrantValue) {
        this.sGrantValue = sGrantValue;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public String getTradeVer() {
        return tradeVer;
    }

    public void setTradeVer(String tradeVer) {
        this.tradeVer = tradeVer;
    }

    public String getZipType() {
        return zipType;
    }

    public void setZipType(String zipType) {
        this.zipType = zipType;
    }

    @Override
    public String toString() {
        // Every field, sKey included, is printed in declaration order, and null Strings appear as
        // null.
        return "Logon_Result{" +
                "sKey='" + sKey + '\'' +
                ", sBranch_no='" + sBranch_no + '\'' +
                ", dSerTime='" + dSerTime + '\'' +
                ", sGrant='" + sGrant + '\'' +
                ", sGrantValue='" + sGrantValue + '\'' +
                ", softid='" + softid + '\'' +
                ", operid='" + operid + '\'' +
                ", softName='" + softName + '\'' +
                ", tradeVer='" + tradeVer + '\'' +
                ", oResult='" + oResult + '\'' +
                ", bResult=" + bResult +
                ", errMsg='" + errMsg + '\'' +
                ", sErrCode='" + sErrCode + '\'' +
                ", zipType='" + zipType + '\'' +
                ", isCloud='" + isCloud + '\'' +
                ", sBranch_Deptno='" + sBranch_Deptno + '\'' +
                '}';
    }
}
