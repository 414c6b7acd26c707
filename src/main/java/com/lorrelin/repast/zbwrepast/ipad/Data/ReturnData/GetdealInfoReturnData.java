/*
 * Wraps a list of pos_deal entries with a boolean flag, an error code string and an error message,
 * each in a field with a plain getter and setter, and toString prints them together.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.util.List;

public class GetdealInfoReturnData {

    /**
     * bResult : true
     * sErrCode : getdoem
     * sErrmsg : String
     * oResult : getdoem
     */

    private boolean bResult;
    private String sErrCode;
    /**
     * Unlike sErrCode, this field is spelled serrMsg, so its accessors are getSerrMsg and
     * setSerrMsg.
     */
    private String serrMsg;
    /**
     * Null until setoResult runs; the list reference is stored as passed.
     */
    private List<pos_deal> oResult;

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

    public String getSerrMsg() {
        return serrMsg;
    }

    public void setSerrMsg(String serrMsg) {
        this.serrMsg = serrMsg;
    }

    public List<pos_deal> getoResult() {
        return oResult;
    }

    public void setoResult(List<pos_deal> oResult) {
        this.oResult = oResult;
    }

    @Override
    public String toString() {
        return "GetdealInfoReturnData{" +
                "bResult=" + bResult +
                ", sErrCode='" + sErrCode + '\'' +
                ", serrMsg='" + serrMsg + '\'' +
                ", oResult=" + oResult +
                '}';
    }
}
