/*
 * Reply holding an error code, a success flag, an error message and a list of WeCharOrderParam
 * entries from the WeCharData package, each behind a plain getter and setter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.WeCharOrderParam;

import java.util.List;

/**
 * 微信消息
 */
public class WeCharResult {

    private String sErrCode;
    private boolean bResult;
    private String errMsg;
    /**
     * Null until setLstResult runs; the list given to the setter is stored and returned as is, so
     * changes made through either reference are shared.
     */
    private List<WeCharOrderParam> LstResult;

    public String getsErrCode() {
        return sErrCode;
    }

    public void setsErrCode(String sErrCode) {
        this.sErrCode = sErrCode;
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

    public List<WeCharOrderParam> getLstResult() {
        return LstResult;
    }

    public void setLstResult(List<WeCharOrderParam> lstResult) {
        LstResult = lstResult;
    }

    @Override
    public String toString() {
        return "WeCharResult{" +
                "sErrCode='" + sErrCode + '\'' +
                ", bResult=" + bResult +
                ", errMsg='" + errMsg + '\'' +
                ", LstResult=" + LstResult +
                '}';
    }
}
