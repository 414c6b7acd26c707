/*
 * Serializable reply holder with a success flag, an error code, two separate error message strings
 * and a string result, each with a plain getter and setter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.io.Serializable;

/**
 * 叫号
 */
public class ReceiveCallUnTreatedResult implements Serializable {

    private boolean bResult;
    private String sErrCode;
    private String sErrMsg;
    /**
     * errMsg and sErrMsg are independent fields; setting one leaves the other untouched, and
     * toString prints both.
     */
    private String errMsg;
    /**
     * Kept as a raw String; nothing in this class parses or checks its content.
     */
    private String oResult;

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

    public String getoResult() {
        return oResult;
    }

    public void setoResult(String oResult) {
        this.oResult = oResult;
    }

    @Override
    public String toString() {
        return "ReceiveCallUnTreatedResult{" +
                "bResult=" + bResult +
                ", sErrCode='" + sErrCode + '\'' +
                ", sErrMsg='" + sErrMsg + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", oResult='" + oResult + '\'' +
                '}';
    }
}
