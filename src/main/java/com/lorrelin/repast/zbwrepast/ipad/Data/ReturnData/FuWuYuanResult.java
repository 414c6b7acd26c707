/*
 * Wraps a list of FuWuYuan records with a boolean flag, an sCode string and errMsg, each behind a
 * plain getter and setter, and toString prints all four.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.util.List;

public class FuWuYuanResult {

    /**
     * bResult : true
     * sCode : 可选参数
     * errMsg : 错误信息
     * oResult : 可选参数
     */

    private boolean bResult;
    private String sCode;
    private String errMsg;
    /**
     * Null until setoResult runs. The setter stores the caller's list reference, so later changes
     * to that list show through getoResult.
     */
    private List<FuWuYuan> oResult;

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

    public List<FuWuYuan> getoResult() {
        return oResult;
    }

    public void setoResult(List<FuWuYuan> oResult) {
        this.oResult = oResult;
    }

    @Override
    public String toString() {
        // The list's own toString supplies the text for oResult here.
        return "FuWuYuanResult{" +
                "bResult=" + bResult +
                ", sCode='" + sCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", oResult=" + oResult +
                '}';
    }
}
