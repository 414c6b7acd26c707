/*
 * Minimal reply with a success flag, an error message and a single string result, each readable
 * and replaceable through its own getter and setter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 获取微信订单号
 */
public class WecharScanGetunTreatedResult {
    private boolean bResult;
    private String errMsg;
    /**
     * The result is one String; this class does not split or parse it.
     */
    private String oResult;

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

    @Override
    public String toString() {
        return "WecharScanGetunTreatedResult{" +
                "bResult=" + bResult +
                ", errMsg='" + errMsg + '\'' +
                ", oResult='" + oResult + '\'' +
                '}';
    }
}
