/*
 * Holds twelve fields for one terminal record plus paging. softid, branch_no, jh_no, jh_address,
 * jh_terminal, jh_name, jh_state and sUserId are strings, isNew is a boolean, and iPageIndex,
 * iPageSize and bizType are also strings. It shares six fields with Authjh but has no conversion
 * to or from it, so copying between the two is done field by field.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class GetJh {
    private String softid;
    private String branch_no;
    private String jh_no;
    private String jh_address;
    private String jh_terminal;
    private String jh_name;
    private String jh_state;
    private boolean isNew;
    private String sUserId;
    /**
     * In FastSettleReqData, iPageIndex, iPageSize and bizType are ints; here they are Strings. A
     * value such as "2" must be parsed before use, and an unset one is null rather than 0.
     */
    private String iPageIndex;
    private String iPageSize;
    private String bizType;

    @Override
    public String toString() {
        // toString prints fields in a different order from their declaration, with sUserId placed
        // right after branch_no.
        return "GetJh{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", sUserId='" + sUserId + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", jh_name='" + jh_name + '\'' +
                ", jh_address='" + jh_address + '\'' +
                ", jh_terminal='" + jh_terminal + '\'' +
                ", jh_state='" + jh_state + '\'' +
                ", isNew=" + isNew +
                ", bizType='" + bizType + '\'' +
                ", iPageIndex='" + iPageIndex + '\'' +
                ", iPageSize='" + iPageSize + '\'' +
                '}';
    }

    public String getsUserId() {
        return sUserId;
    }

    public void setsUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public String getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public String getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * isNew()/setNew() give bean tooling a property named new, not isNew.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getJh_address() {
        return jh_address;
    }

    public void setJh_address(String jh_address) {
        this.jh_address = jh_address;
    }

    public String getJh_name() {
        return jh_name;
    }

    public void setJh_name(String jh_name) {
        this.jh_name = jh_name;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getJh_state() {
        return jh_state;
    }

    public void setJh_state(String jh_state) {
        this.jh_state = jh_state;
    }

    public String getJh_terminal() {
        return jh_terminal;
    }

    public void setJh_terminal(String jh_terminal) {
        this.jh_terminal = jh_terminal;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }
}
