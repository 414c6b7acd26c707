/*
 * General-purpose reply: a success flag, an error code, two error message strings, a page size, a
 * result string, a string oResult and a list of GuQinglist_Result rows. Each accessor only reads
 * or overwrites one field, and toString lists all eight fields in declaration order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.util.List;

public class Result {

    private String oResult;

    private String sErrCode;
    private boolean bResult;
    private String errMsg;
    /**
     * Held as a String, not a number, so any paging arithmetic needs the caller to parse it first.
     */
    private String iPageSize;
    /**
     * The field shares the class name; setResult assigns it without this because the parameter
     * name differs only in case.
     */
    private String Result;
    /**
     * Null until setLstResult is called; the setter keeps the given list object rather than a
     * copy.
     */
    private List<GuQinglist_Result> LstResult;
    private String sErrMsg;


    public String getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public List<GuQinglist_Result> getLstResult() {
        return LstResult;
    }

    public void setLstResult(List<GuQinglist_Result> lstResult) {
        LstResult = lstResult;
    }

    public String getsErrMsg() {
        return sErrMsg;
    }

    public void setsErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    public boolean isbResult() {
        return bResult;
    }

    public void setbResult(boolean bResult) {
        this.bResult = bResult;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getoResult() {
        return oResult;
    }

    public void setoResult(String oResult) {
        this.oResult = oResult;
    }

    public String getsErrCode() {
        return sErrCode;
    }

    public void setsErrCode(String sErrCode) {
        this.sErrCode = sErrCode;
    }

    @Override
    public String toString() {
        return "Result{" +
                "oResult='" + oResult + '\'' +
                ", sErrCode='" + sErrCode + '\'' +
                ", bResult=" + bResult +
                ", errMsg='" + errMsg + '\'' +
                ", iPageSize='" + iPageSize + '\'' +
                ", Result='" + Result + '\'' +
                ", LstResult=" + LstResult +
                ", sErrMsg='" + sErrMsg + '\'' +
                '}';
    }
}
