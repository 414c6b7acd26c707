/*
 * Holds a three-part response: a boolean flag, an error message string, and a nested OResultBean
 * that gathers a pos_master, a pos_saledesk, lists of pos_detail, pos_pay and pos_detailtaste,
 * paging numbers and a PosWmtelBean. Every method either reads or replaces one field with no
 * validation, so any field stays null, false or zero until its setter runs. The nested classes are
 * static, so an OResultBean or PosWmtelBean can be built on its own and attached later through
 * setOResult or setPosWmtel. All three classes implement Serializable, and Java serialization
 * walks every non-null field, so the pos_* objects and list elements they hold must be
 * serializable too.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_pay;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;

import java.io.Serializable;
import java.util.List;

public class GetOrderDetails implements Serializable {

    /**
     * Reads false on a new instance until setBResult(true) is called; the accessor is spelled
     * isBResult, not isbResult.
     */
    private boolean bResult;
    /**
     * Null until set; toString wraps it in quotes, so a missing message prints as errMsg='null'.
     */
    private String errMsg;
    /**
     * Null until setOResult runs, so callers must check getOResult before reaching into its master
     * or lists.
     */
    private OResultBean oResult;

    public boolean isBResult() {
        return bResult;
    }

    public void setBResult(boolean bResult) {
        this.bResult = bResult;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public OResultBean getOResult() {
        return oResult;
    }

    public void setOResult(OResultBean oResult) {
        this.oResult = oResult;
    }

    /**
     * Calls OResultBean.toString for the nested part, so the output expands the whole tree,
     * including every list element; with oResult null it prints oResult=null.
     */
    @Override
    public String toString() {
        return "GetOrderDetails{" +
                "bResult=" + bResult +
                ", errMsg='" + errMsg + '\'' +
                ", oResult=" + oResult +
                '}';
    }

    /**
     * Nothing here ties its fields together: each setter changes one value, and no list is built
     * or checked when master or saleDesk is set.
     */
    public static class OResultBean implements Serializable {

        private pos_master master;
        private pos_saledesk saleDesk;
        /**
         * Capitalised unlike its neighbours; its accessors are isIsSave and setIsSave, and code
         * that reaches the value by name must use these exact spellings.
         */
        private boolean IsSave;
        /**
         * bizType, iPageIndex, iPageSize and isNew also exist in PosWmtelBean as separate fields;
         * setting one here leaves the nested copy unchanged.
         */
        private int bizType;
        private int iPageIndex;
        private int iPageSize;
        private boolean isNew;
        private PosWmtelBean posWmtel;
        private int softid;
        /**
         * The three list setters store the reference they are given without copying, so later
         * changes to the caller's list show up here and the getters return that same list.
         */
        private List<pos_detail> details;
        private List<pos_pay> posPays;
        private List<pos_detailtaste> posTastes;

        public pos_saledesk getSaleDesk() {
            return saleDesk;
        }

        public void setSaleDesk(pos_saledesk saleDesk) {
            this.saleDesk = saleDesk;
        }

        public boolean isIsSave() {
            return IsSave;
        }

        public void setIsSave(boolean IsSave) {
            this.IsSave = IsSave;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public int getIPageIndex() {
            return iPageIndex;
        }

        public void setIPageIndex(int iPageIndex) {
            this.iPageIndex = iPageIndex;
        }

        public int getIPageSize() {
            return iPageSize;
        }

        public void setIPageSize(int iPageSize) {
            this.iPageSize = iPageSize;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public pos_master getMaster() {
            return master;
        }

        public void setMaster(pos_master Master) {
            this.master = Master;
        }

        public PosWmtelBean getPosWmtel() {
            return posWmtel;
        }

        public void setPosWmtel(PosWmtelBean posWmtel) {
            this.posWmtel = posWmtel;
        }

        public int getSoftid() {
            return softid;
        }

        public void setSoftid(int softid) {
            this.softid = softid;
        }

        public List<pos_detail> getDetails() {
            return details;
        }

        public void setDetails(List<pos_detail> Details) {
            this.details = Details;
        }

        public List<pos_pay> getPosPays() {
            return posPays;
        }

        public void setPosPays(List<pos_pay> posPays) {
            this.posPays = posPays;
        }

        public List<pos_detailtaste> getPosTastes() {
            return posTastes;
        }

        public void setPosTastes(List<pos_detailtaste> posTastes) {
            this.posTastes = posTastes;
        }

        @Override
        public String toString() {
            // Prints fields in an order different from their declaration, with saleDesk last; each
            // list prints through List.toString, which shows each element's own toString.
            return "OResultBean{" +
                    "IsSave=" + IsSave +
                    ", bizType=" + bizType +
                    ", iPageIndex=" + iPageIndex +
                    ", iPageSize=" + iPageSize +
                    ", isNew=" + isNew +
                    ", master=" + master +
                    ", posWmtel=" + posWmtel +
                    ", softid=" + softid +
                    ", details=" + details +
                    ", posPays=" + posPays +
                    ", posTastes=" + posTastes +
                    ", saleDesk=" + saleDesk +
                    '}';
        }

        /**
         * Holds its own bizType, iPageIndex, iPageSize and isNew beside flow_id. It has no
         * toString override, so OResultBean.toString prints it in Object's default
         * class-name-and-hash form rather than its field values.
         */
        public static class PosWmtelBean implements Serializable {

            private int bizType;
            private int flow_id;
            private int iPageIndex;
            private int iPageSize;
            private boolean isNew;

            public int getBizType() {
                return bizType;
            }

            public void setBizType(int bizType) {
                this.bizType = bizType;
            }

            public int getFlow_id() {
                return flow_id;
            }

            public void setFlow_id(int flow_id) {
                this.flow_id = flow_id;
            }

            public int getIPageIndex() {
                return iPageIndex;
            }

            public void setIPageIndex(int iPageIndex) {
                this.iPageIndex = iPageIndex;
            }

            public int getIPageSize() {
                return iPageSize;
            }

            public void setIPageSize(int iPageSize) {
                this.iPageSize = iPageSize;
            }

            public boolean isIsNew() {
                return isNew;
            }

            public void setIsNew(boolean isNew) {
                this.isNew = isNew;
            }
        }
    }
}
