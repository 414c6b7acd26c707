/*
 * Holds a flat set of string results plus one boolean, bResult, as a plain bean with a getter and
 * setter per field and no logic. Callers fill it and read individual values. Nothing ties bResult
 * to errMsg or sErrCode, so a reader has to check each one. It has no toString override, so
 * printing an instance shows only the class name and hash from Object.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class getSoftidAndBranchnoResult {

    /**
     * Accessors for fields whose names start with one lower-case letter followed by an upper-case
     * letter, such as sKey, keep that first letter lower-case in the method name: getsKey, not
     * getSKey. Bean introspection then derives the property name sKey from getsKey.
     */
    private String sKey;
    private String sBranch_no;
    /**
     * Kept as a string; no date format is parsed or checked here.
     */
    private String dSerTime;
    private String sGrant;
    private String sGrantValue;
    private String softid;
    private String operid;
    private String softName;
    private String tradeVer;
    private String branch_name;
    private String branch_addr;
    private String oper_pw;
    private String use_flag;
    private String use_guid;
    private String oResult;
    /**
     * The only non-String field; it reads false until setbResult is called, so an unset result and
     * a false one look alike.
     */
    private boolean bResult;
    private String errMsg;
    private String sErrCode;
    /**
     * Held as a string; this class does not act on its value.
     */
    private String zipType;

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public String getsBranch_no() {
        return sBranch_no;
    }

    public void setsBranch_no(String sBranch_no) {
        this.sBranch_no = sBranch_no;
    }

    public String getdSerTime() {
        return dSerTime;
    }

    public void setdSerTime(String dSerTime) {
        this.dSerTime = dSerTime;
    }

    public String getsGrant() {
        return sGrant;
    }

    public void setsGrant(String sGrant) {
        this.sGrant = sGrant;
    }

    public String getsGrantValue() {
        return sGrantValue;
    }

    public void setsGrantValue(String sGrantValue) {
        this.sGrantValue = sGrantValue;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public String getTradeVer() {
        return tradeVer;
    }

    public void setTradeVer(String tradeVer) {
        this.tradeVer = tradeVer;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBranch_addr() {
        return branch_addr;
    }

    public void setBranch_addr(String branch_addr) {
        this.branch_addr = branch_addr;
    }

    public String getOper_pw() {
        return oper_pw;
    }

    public void setOper_pw(String oper_pw) {
        this.oper_pw = oper_pw;
    }

    public String getUse_flag() {
        return use_flag;
    }

    public void setUse_flag(String use_flag) {
        this.use_flag = use_flag;
    }

    public String getUse_guid() {
        return use_guid;
    }

    public void setUse_guid(String use_guid) {
        this.use_guid = use_guid;
    }

    public String getoResult() {
        return oResult;
    }

    public void setoResult(String oResult) {
        this.oResult = oResult;
    }

    /**
     * isbResult follows the boolean is-prefix, so the bean property is bResult.
     */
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

    public String getsErrCode() {
        return sErrCode;
    }

    public void setsErrCode(String sErrCode) {
        this.sErrCode = sErrCode;
    }

    public String getZipType() {
        return zipType;
    }

    public void setZipType(String zipType) {
        this.zipType = zipType;
    }
}
