/*
 * Holds a byte array together with a boolean outcome, an sMd5 string and an error message, exposed
 * through plain getters and setters.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.util.Arrays;

public class DownDataReult {
    /**
     * setbData keeps the caller's array and getbData hands back that same array, so changes made
     * through either reference show here.
     */
    private byte[] bData;
    private boolean boolReturn;
    private String sMd5;
    private String errMsg;

    public byte[] getbData() {
        return bData;
    }

    public void setbData(byte[] bData) {
        this.bData = bData;
    }

    public boolean isBoolReturn() {
        return boolReturn;
    }

    public void setBoolReturn(boolean boolReturn) {
        this.boolReturn = boolReturn;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getsMd5() {
        return sMd5;
    }

    public void setsMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte value, so the output grows with the array; a null
        // array prints as null.
        return "DownDataReult{" +
                "bData=" + Arrays.toString(bData) +
                ", boolReturn=" + boolReturn +
                ", sMd5='" + sMd5 + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
