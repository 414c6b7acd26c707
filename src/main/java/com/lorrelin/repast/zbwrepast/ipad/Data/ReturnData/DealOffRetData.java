/*
 * Carries one result: a boolean flag, two error strings, a separate errMsg string and a nested
 * pos_dealStaticParam object. Each sits in a private field behind a getter and setter that store
 * and return the value unchanged, and toString prints all five.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

public class DealOffRetData {

    /**
     * bResult : true
     * sErrCode : 0
     * sErrMsg :
     * errMsg :
     * oResult : pos_dealStaticParam
     */

    private boolean bResult;
    private String sErrCode;
    private String sErrMsg;
    private String errMsg;
    /**
     * Starts null, as do the three strings, so getoResult returns null and toString prints null
     * for it until setoResult runs.
     */
    private pos_dealStaticParam oResult;

    /**
     * The flag defaults to false when never set, so an unset flag reads the same as a false one.
     */
    public boolean isbResult() {
        return bResult;
    }

    public void setbResult(boolean bResult) {
        this.bResult = bResult;
    }

    public String getsErrCode() {
        return sErrCode;
    }

    public void setsErrCode(String sErrCode) {
        this.sErrCode = sErrCode;
    }

    public String getsErrMsg() {
        return sErrMsg;
    }

    public void setsErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public pos_dealStaticParam getoResult() {
        return oResult;
    }

    public void setoResult(pos_dealStaticParam oResult) {
        this.oResult = oResult;
    }

    @Override
    public String toString() {
        return "DealOffRetData{" +
                "bResult=" + bResult +
                ", sErrCode='" + sErrCode + '\'' +
                ", sErrMsg='" + sErrMsg + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", oResult=" + oResult +
                '}';
    }
}
