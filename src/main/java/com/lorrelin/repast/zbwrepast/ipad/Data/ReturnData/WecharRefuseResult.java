/*
 * Receives the reply to a refuse call as a read-only success flag and error message; the fields
 * have no setters.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 微信拒单(scanrefuseorder)、拒菜(scanrefusegoods)返回数据
 */
public class WecharRefuseResult {
    private boolean bResult;
    private String errMsg;

    public boolean isbResult() {
        return bResult;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
