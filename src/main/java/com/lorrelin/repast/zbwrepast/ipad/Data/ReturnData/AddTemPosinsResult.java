/*
 * Receives the addtemposins reply, a success flag and an error message, readable only, with no
 * setters.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 临时落单(addtemposins)返回数据
 */
public class AddTemPosinsResult {
    private boolean bResult;
    private String errMsg;

    public boolean getbResult() {
        return bResult;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
