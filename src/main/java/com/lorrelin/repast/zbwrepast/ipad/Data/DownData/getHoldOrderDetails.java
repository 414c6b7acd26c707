/*
 * Wraps a result made of a bResult flag, an errMsg text and an OResultBean that carries two lists,
 * one of pos_detail entries and one of pos_detailtaste entries. Both the outer class and the
 * nested bean implement Serializable. toString prints the nested bean, and through it both lists,
 * using their own toString methods.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;

import java.io.Serializable;
import java.util.List;

public class getHoldOrderDetails implements Serializable {

    /**
     * bResult is a primitive, so an instance whose setter was never called reads false rather than
     * null.
     */
    private boolean bResult;
    private String errMsg;
    private OResultBean oResult;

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

    public OResultBean getoResult() {
        return oResult;
    }

    public void setoResult(OResultBean oResult) {
        this.oResult = oResult;
    }

    @Override
    public String toString() {
        return "getHoldOrderDetails{" +
                "bResult=" + bResult +
                ", errMsg='" + errMsg + '\'' +
                ", oResult=" + oResult +
                '}';
    }

    /**
     * Being a static nested class, OResultBean can be built without an outer instance. Its setters
     * keep the list references they are given, so later changes to a caller's list show through
     * here, and either list may be null.
     */
    public static class OResultBean implements Serializable {
        private List<pos_detail> details;
        private List<pos_detailtaste> posTastes;

        public List<pos_detail> getDetails() {
            return details;
        }

        public void setDetails(List<pos_detail> details) {
            this.details = details;
        }

        public List<pos_detailtaste> getPosTastes() {
            return posTastes;
        }

        public void setPosTastes(List<pos_detailtaste> posTastes) {
            this.posTastes = posTastes;
        }

        @Override
        public String toString() {
            return "OResultBean{" +
                    "details=" + details +
                    ", posTastes=" + posTastes +
                    '}';
        }
    }
}
