/*
 * Describes one desk: an outer boolean flag and errMsg string, plus a static nested OResultBean
 * that holds the desk's own fields. Callers read the flag and message, then fetch the bean through
 * getOResult, which stays null until setOResult assigns it. The bean keeps numeric fields as int
 * and codes, names and the date as String, each behind a plain getter and setter that store and
 * return the value unchanged.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 返回桌子对象
 */
public class DeskResult {

    /**
     * bResult : true
     * errMsg :
     * oResult : OResultBean
     */

    private boolean bResult;
    private String errMsg;
    /**
     * Null until setOResult runs, so code that reads desk fields must check getOResult first or it
     * will throw NullPointerException.
     */
    private OResultBean oResult;

    /**
     * Accessor names here capitalise the field (isBResult, getOResult), while other result classes
     * keep a lowercase prefix such as isbResult.
     */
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

    /**
     * Neither DeskResult nor OResultBean overrides toString, so printing either shows only the
     * class name and hash code, not the field values.
     */
    public OResultBean getOResult() {
        return oResult;
    }

    public void setOResult(OResultBean oResult) {
        this.oResult = oResult;
    }

    /**
     * Static nested class, so a bean can be created and filled without an outer DeskResult and
     * then attached with setOResult.
     */
    public static class OResultBean {
        /**
         * desk_status : 0
         * drtype_no : 1
         * dr_no : d0001
         * dr_name : 1
         * desk_qty : 2
         * people_nums : 0
         * child_nums : 1
         * man_nums : 1
         * woman_nums : 0
         * sect_no :
         * sect_name :
         * main_flag :
         * dr_memo :
         * dr_lock :
         * oper_id : 9999
         * desk_date : yyyy-MM-ddTHH:mm:ss
         * maindr_no :
         * sheet_no :
         * order_amt : 0
         * branch_jg :
         * bizType : 121
         * iPageIndex : 0
         * iPageSize : 0
         * isNew : false
         */

        private String desk_status;
        /**
         * drtype_no, dr_no and desk_status are held as String even when they look numeric, so they
         * compare with equals rather than as numbers.
         */
        private String drtype_no;
        private String dr_no;
        private String dr_name;
        /**
         * The int fields from desk_qty through woman_nums start at 0, so an unset value can't be
         * told from a real zero. No check here ties people_nums to the sum of the child, man and
         * woman counts.
         */
        private int desk_qty;
        private int people_nums;
        private int child_nums;
        private int man_nums;
        private int woman_nums;
        private String sect_no;
        private String sect_name;
        private String main_flag;
        private String dr_memo;
        private String dr_lock;
        private String oper_id;
        /**
         * desk_date is kept as raw text; nothing here parses or validates it, so any format that
         * is set is returned unchanged.
         */
        private String desk_date;
        private String maindr_no;
        private String sheet_no;
        /**
         * order_amt is an int, so it holds only whole values and cannot carry a fractional amount.
         */
        private int order_amt;
        private String branch_jg;
        /**
         * bizType, iPageIndex and iPageSize default to 0 when not set.
         */
        private int bizType;
        private int iPageIndex;
        private int iPageSize;
        /**
         * The boolean isNew defaults to false and is reached through isIsNew and setIsNew, not
         * isNew.
         */
        private boolean isNew;

        public String getDesk_status() {
            return desk_status;
        }

        public void setDesk_status(String desk_status) {
            this.desk_status = desk_status;
        }

        public String getDrtype_no() {
            return drtype_no;
        }

        public void setDrtype_no(String drtype_no) {
            this.drtype_no = drtype_no;
        }

        public String getDr_no() {
            return dr_no;
        }

        public void setDr_no(String dr_no) {
            this.dr_no = dr_no;
        }

        public String getDr_name() {
            return dr_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public int getDesk_qty() {
            return desk_qty;
        }

        public void setDesk_qty(int desk_qty) {
            this.desk_qty = desk_qty;
        }

        public int getPeople_nums() {
            return people_nums;
        }

        public void setPeople_nums(int people_nums) {
            this.people_nums = people_nums;
        }

        public int getChild_nums() {
            return child_nums;
        }

        public void setChild_nums(int child_nums) {
            this.child_nums = child_nums;
        }

        public int getMan_nums() {
            return man_nums;
        }

        public void setMan_nums(int man_nums) {
            this.man_nums = man_nums;
        }

        public int getWoman_nums() {
            return woman_nums;
        }

        public void setWoman_nums(int woman_nums) {
            this.woman_nums = woman_nums;
        }

        public String getSect_no() {
            return sect_no;
        }

        public void setSect_no(String sect_no) {
            this.sect_no = sect_no;
        }

        public String getSect_name() {
            return sect_name;
        }

        public void setSect_name(String sect_name) {
            this.sect_name = sect_name;
        }

        public String getMain_flag() {
            return main_flag;
        }

        public void setMain_flag(String main_flag) {
            this.main_flag = main_flag;
        }

        public String getDr_memo() {
            return dr_memo;
        }

        public void setDr_memo(String dr_memo) {
            this.dr_memo = dr_memo;
        }

        public String getDr_lock() {
            return dr_lock;
        }

        public void setDr_lock(String dr_lock) {
            this.dr_lock = dr_lock;
        }

        public String getOper_id() {
            return oper_id;
        }

        public void setOper_id(String oper_id) {
            this.oper_id = oper_id;
        }

        public String getDesk_date() {
            return desk_date;
        }

        public void setDesk_date(String desk_date) {
            this.desk_date = desk_date;
        }

        public String getMaindr_no() {
            return maindr_no;
        }

        public void setMaindr_no(String maindr_no) {
            this.maindr_no = maindr_no;
        }

        public String getSheet_no() {
            return sheet_no;
        }

        public void setSheet_no(String sheet_no) {
            this.sheet_no = sheet_no;
        }

        public int getOrder_amt() {
            return order_amt;
        }

        public void setOrder_amt(int order_amt) {
            this.order_amt = order_amt;
        }

        public String getBranch_jg() {
            return branch_jg;
        }

        public void setBranch_jg(String branch_jg) {
            this.branch_jg = branch_jg;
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
    }
}
