/*
 * Wraps a list of sys_menuCodeParam entries with a boolean flag, an sCode string and errMsg, each
 * behind a plain getter and setter, and toString prints them together.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.util.List;

public class Limit_Result {
    /**
     * bResult : true
     * sCode : String
     * errMsg : String
     * oResult : getPosMenuCode
     */

    private boolean bResult;
    private String sCode;
    private String errMsg;
    /**
     * Null until setoResult runs, so callers that iterate getoResult must handle null; the setter
     * keeps the caller's list reference.
     */
    private List<sys_menuCodeParam> oResult;

    /**
     * bResult defaults to false, so an object never filled in reads as false.
     */
    public boolean isbResult() {
        return bResult;
    }

    public void setbResult(boolean bResult) {
        this.bResult = bResult;
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<sys_menuCodeParam> getoResult() {
        return oResult;
    }

    public void setoResult(List<sys_menuCodeParam> oResult) {
        this.oResult = oResult;
    }

    @Override
    public String toString() {
        return "Limit_Result{" +
                "bResult=" + bResult +
                ", sCode='" + sCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", oResult=" + oResult +
                '}';
    }
}
