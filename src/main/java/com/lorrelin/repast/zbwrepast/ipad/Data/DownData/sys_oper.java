/*
 * Carries one operator record as twenty-four String fields in a mutable bean, filled through
 * setters and read through matching getters with no checks or conversion between them. The fields
 * are independent of each other: nothing here ties role_id or branch_no to another record.
 * toString is the only method that reads more than one field.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 操作员表
 */
public class sys_oper {
    /*操作员ID*/
    private String oper_id;
    /**
     * Has no default value, so like every other field here it stays null until setSoftid runs.
     */
    private String softid;
    /*操作员姓名*/
    private String oper_name;
    /*职位*/
    private String role_id;
    /*密码*/
    private String oper_pw;
    /*账号状态*/
    private String oper_status;
    /*所属区域*/
    private String branch_no;
    /*性别*/
    private String oper_sex;
    /*固定电话*/
    private String oper_tel;
    /*手机*/
    private String oper_mobil;
    /*地址*/
    private String oper_addr;
    /*点餐员工号*/
    private String work_date;
    /*拼音*/
    private String oper_py;
    /*生日*/
    private String birth_date;
    /*是否允许员工结账*/
    private String is_yyy;
    /*备注*/
    private String oper_memo;
    /*操作时间*/
    private String last_date;
    /*是否变更*/
    private String last_change;
    /*qq*/
    private String oper_qq;
    /*证件号码*/
    private String oper_sfz;
    /*生日*/
    private String birth_date2;
    /*邮箱*/
    private String oper_email;
    /*是否必备部*/
    private String is_lbbb;
    /*是否点餐*/
    private String is_home;

    /**
     * birth_date2 is a separate field from birth_date, and neither setter copies into the other.
     */
    public String getBirth_date2() { return birth_date2; }

    public void setBirth_date2(String birth_date2) { this.birth_date2 = birth_date2; }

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

    public String getBranch_no() {
        return branch_no;
    }

    /**
     * Stores the branch number as given; no check is made that it matches any branch record.
     */
    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    /**
     * Flag fields such as is_home are text rather than boolean, so null, empty or any other string
     * passes through unchanged.
     */
    public String getIs_home() {
        return is_home;
    }

    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    public String getIs_lbbb() {
        return is_lbbb;
    }

    public void setIs_lbbb(String is_lbbb) {
        this.is_lbbb = is_lbbb;
    }

    /**
     * Returns the raw flag text; no value is checked or converted to true or false here.
     */
    public String getIs_yyy() {
        return is_yyy;
    }

    public void setIs_yyy(String is_yyy) {
        this.is_yyy = is_yyy;
    }

    public String getLast_change() {
        return last_change;
    }

    public void setLast_change(String last_change) {
        this.last_change = last_change;
    }

    /**
     * Held as text with no date parsing, so its format is whatever the setter last received.
     */
    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getOper_addr() {
        return oper_addr;
    }

    public void setOper_addr(String oper_addr) {
        this.oper_addr = oper_addr;
    }

    public String getOper_email() {
        return oper_email;
    }

    public void setOper_email(String oper_email) {
        this.oper_email = oper_email;
    }

    public String getOper_id() {
        return oper_id;
    }

    /**
     * Stores the argument exactly as given, including null or empty text; there is no trimming and
     * no duplicate check across instances.
     */
    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_memo() {
        return oper_memo;
    }

    public void setOper_memo(String oper_memo) {
        this.oper_memo = oper_memo;
    }

    public String getOper_mobil() {
        return oper_mobil;
    }

    public void setOper_mobil(String oper_mobil) {
        this.oper_mobil = oper_mobil;
    }

    public String getOper_name() {
        return oper_name;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public String getOper_pw() {
        return oper_pw;
    }

    public void setOper_pw(String oper_pw) {
        this.oper_pw = oper_pw;
    }

    public String getOper_py() {
        return oper_py;
    }

    public void setOper_py(String oper_py) {
        this.oper_py = oper_py;
    }

    public String getOper_qq() {
        return oper_qq;
    }

    public void setOper_qq(String oper_qq) {
        this.oper_qq = oper_qq;
    }

    public String getOper_sex() {
        return oper_sex;
    }

    public void setOper_sex(String oper_sex) {
        this.oper_sex = oper_sex;
    }

    public String getOper_status() {
        return oper_status;
    }

    public void setOper_status(String oper_status) {
        this.oper_status = oper_status;
    }

    public String getOper_tel() {
        return oper_tel;
    }

    public void setOper_tel(String oper_tel) {
        this.oper_tel = oper_tel;
    }

    /**
     * Returns the raw role_id text; this class does not resolve it to a role record.
     */
    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    /**
     * Field order in the output differs from the declarations: birth_date2 comes first and
     * oper_sfz follows oper_py. Unset fields print as 'null', so a fresh instance gives
     * sys_oper{birth_date2='null', softid='null', oper_id='null' and so on.
     */
    @Override
    public String toString() {
        return "sys_oper{" +
                "birth_date2='" + birth_date2 + '\'' +
                ", softid='" + softid + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", oper_name='" + oper_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", oper_pw='" + oper_pw + '\'' +
                ", oper_status='" + oper_status + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", oper_sex='" + oper_sex + '\'' +
                ", oper_tel='" + oper_tel + '\'' +
                ", oper_mobil='" + oper_mobil + '\'' +
                ", oper_addr='" + oper_addr + '\'' +
                ", work_date='" + work_date + '\'' +
                ", oper_py='" + oper_py + '\'' +
                ", oper_sfz='" + oper_sfz + '\'' +
                ", birth_date='" + birth_date + '\'' +
                ", is_yyy='" + is_yyy + '\'' +
                ", oper_memo='" + oper_memo + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", oper_qq='" + oper_qq + '\'' +
                ", oper_email='" + oper_email + '\'' +
                ", is_lbbb='" + is_lbbb + '\'' +
                ", is_home='" + is_home + '\'' +
                '}';
    }
}
