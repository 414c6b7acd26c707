/*
 * Holds one record of 32 fields: five int, one boolean and the rest String. Each sits in a private
 * field with a getter and setter that store and return it unchanged. FuWuYuanResult carries a list
 * of these records, and toString renders every field in declaration order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

public class FuWuYuan {


    /**
     * softid : 0
     * oper_id : String
     * oper_name : String
     * role_id : 0
     * oper_pw : String
     * oper_status : String
     * branch_no : String
     * oper_sex : String
     * oper_tel : String
     * oper_mobile : String
     * oper_addr : String
     * work_date : date-time
     * oper_py : String
     * oper_sfz : String
     * birth_date : date-time
     * birth_date2 : date-time
     * is_yyy : String
     * oper_memo : String
     * sGrant : String
     * sGrantValue : String
     * jh_no : String
     * branch_name : String
     * branch_addr : String
     * branch_tel : String
     * use_flag : String
     * use_guid : String
     * menu_no : String
     * menu_type : String
     * bizType : 0
     * iPageIndex : 0
     * iPageSize : 0
     * isNew : true
     */

    private int softid;
    private String oper_id;
    /**
     * String fields start null, and their getters return null until the matching setters run.
     */
    private String oper_name;
    /**
     * role_id is an int while oper_id is a String, so role comparisons are numeric but operator
     * ids compare as text with equals.
     */
    private int role_id;
    private String oper_pw;
    private String oper_status;
    /**
     * branch_no, branch_name, branch_addr and branch_tel are independent Strings; setting one
     * neither fills nor checks the others.
     */
    private String branch_no;
    private String oper_sex;
    private String oper_tel;
    private String oper_mobile;
    private String oper_addr;
    /**
     * work_date, birth_date and birth_date2 are kept as text. Nothing here parses them, so any
     * format that is set comes back unchanged, and date comparisons need parsing first.
     */
    private String work_date;
    private String oper_py;
    private String oper_sfz;
    private String birth_date;
    private String birth_date2;
    /**
     * is_yyy is a String rather than a boolean, so its value is compared as text.
     */
    private String is_yyy;
    private String oper_memo;
    /**
     * sGrant and sGrantValue use a lowercase s prefix, so their accessors are getsGrant and
     * setsGrant rather than getSGrant.
     */
    private String sGrant;
    private String sGrantValue;
    private String jh_no;
    private String branch_name;
    private String branch_addr;
    private String branch_tel;
    /**
     * use_flag and use_guid are plain Strings; no check relates them or limits their values.
     */
    private String use_flag;
    private String use_guid;
    private String menu_no;
    private String menu_type;
    /**
     * bizType, iPageIndex and iPageSize default to 0 when never set.
     */
    private int bizType;
    private int iPageIndex;
    private int iPageSize;
    private boolean isNew;

    /**
     * softid is an int here but a String in Logon_Result, so matching the two needs a conversion
     * such as Integer.parseInt, which throws on non-numeric text.
     */
    public int getSoftid() {
        return softid;
    }

    /**
     * Setters overwrite without validation, so negative or zero numbers and empty strings are
     * stored as given.
     */
    public void setSoftid(int softid) {
        this.softid = softid;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_name() {
        return oper_name;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getOper_pw() {
        return oper_pw;
    }

    public void setOper_pw(String oper_pw) {
        this.oper_pw = oper_pw;
    }

    public String getOper_status() {
        return oper_status;
    }

    public void setOper_status(String oper_status) {
        this.oper_status = oper_status;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getOper_sex() {
        return oper_sex;
    }

    public void setOper_sex(String oper_sex) {
        this.oper_sex = oper_sex;
    }

    public String getOper_tel() {
        return oper_tel;
    }

    public void setOper_tel(String oper_tel) {
        this.oper_tel = oper_tel;
    }

    public String getOper_mobile() {
        return oper_mobile;
    }

    public void setOper_mobile(String oper_mobile) {
        this.oper_mobile = oper_mobile;
    }

    public String getOper_addr() {
        return oper_addr;
    }

    public void setOper_addr(String oper_addr) {
        this.oper_addr = oper_addr;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public String getOper_py() {
        return oper_py;
    }

    public void setOper_py(String oper_py) {
        this.oper_py = oper_py;
    }

    public String getOper_sfz() {
        return oper_sfz;
    }

    public void setOper_sfz(String oper_sfz) {
        this.oper_sfz = oper_sfz;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getBirth_date2() {
        return birth_date2;
    }

    public void setBirth_date2(String birth_date2) {
        this.birth_date2 = birth_date2;
    }

    public String getIs_yyy() {
        return is_yyy;
    }

    public void setIs_yyy(String is_yyy) {
        this.is_yyy = is_yyy;
    }

    public String getOper_memo() {
        return oper_memo;
    }

    public void setOper_memo(String oper_memo) {
        this.oper_memo = oper_memo;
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

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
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

    public String getBranch_tel() {
        return branch_tel;
    }

    public void setBranch_tel(String branch_tel) {
        this.branch_tel = branch_tel;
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

    public String getMenu_no() {
        return menu_no;
    }

    public void setMenu_no(String menu_no) {
        this.menu_no = menu_no;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * Accessors for the i-prefixed fields keep a lowercase i (getiPageIndex), while
     * DeskResult.OResultBean capitalises it (getIPageIndex).
     */
    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    /**
     * The isNew accessors are named isNew and setNew, while DeskResult.OResultBean uses isIsNew
     * and setIsNew for its field of the same name, so code that handles both must call different
     * methods.
     */
    public boolean isNew() {
        return isNew;
    }

    /**
     * The parameter is named aNew, so the assignment needs no this qualifier to reach the field.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public String toString() {
        // All 32 fields are concatenated in declaration order: null Strings print as null and ints
        // as decimal. A field added to the class appears in the output only if it is also appended
        // here.
        return "FuWuYuan{" +
                "softid=" + softid +
                ", oper_id='" + oper_id + '\'' +
                ", oper_name='" + oper_name + '\'' +
                ", role_id=" + role_id +
                ", oper_pw='" + oper_pw + '\'' +
                ", oper_status='" + oper_status + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", oper_sex='" + oper_sex + '\'' +
                ", oper_tel='" + oper_tel + '\'' +
                ", oper_mobile='" + oper_mobile + '\'' +
                ", oper_addr='" + oper_addr + '\'' +
                ", work_date='" + work_date + '\'' +
                ", oper_py='" + oper_py + '\'' +
                ", oper_sfz='" + oper_sfz + '\'' +
                ", birth_date='" + birth_date + '\'' +
                ", birth_date2='" + birth_date2 + '\'' +
                ", is_yyy='" + is_yyy + '\'' +
                ", oper_memo='" + oper_memo + '\'' +
                ", sGrant='" + sGrant + '\'' +
                ", sGrantValue='" + sGrantValue + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", branch_name='" + branch_name + '\'' +
                ", branch_addr='" + branch_addr + '\'' +
                ", branch_tel='" + branch_tel + '\'' +
                ", use_flag='" + use_flag + '\'' +
                ", use_guid='" + use_guid + '\'' +
                ", menu_no='" + menu_no + '\'' +
                ", menu_type='" + menu_type + '\'' +
                ", bizType=" + bizType +
                ", iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", isNew=" + isNew +
                '}';
    }
}
