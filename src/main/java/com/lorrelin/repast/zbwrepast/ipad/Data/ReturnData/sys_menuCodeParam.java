/*
 * Represents one row of a code table, where code_type picks the kind of entry and the other fields
 * hold its branch, shift, number, key, name, value, model, hotkey, more-marker and version grant.
 * It is a plain mutable bean with String fields only. The numeric codes described in the comments
 * are stored as text, so nothing here restricts a field to its listed values. Getters return what
 * was last set and null otherwise.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 代码表:品项?类?做法!时价?菜品检索?系统参数?扩展码?当单报菜
 */

public class sys_menuCodeParam {
    /**
     * softid
     */
    private String softid;
    /**
     * 门店号
     */
    private String branch_no;
    /**
     * 交班号
     */
    private String jh_no;
    /**
     * 编码
     */
    private String code_no;
    /**
     * 1:品项／2:类／3:做法／4:时价／5:菜品检索／6:系统参数／7:扩展码／8:当单报菜
     */
    private String code_type;
    /**
     * 便签菜单类别
     */
    private String menu_type;
    /**
     * 类别键值
     */
    private String code_key;
    /**
     * 品项名称
     */
    private String code_name;
    /**
     * Free text; no rule here ties its content to code_type or code_model.
     */
    private String code_value;
    /**
     * 1:主要 2:次要 3:115一个品; 4:张; 5:堂; 6:普通套餐; 7:过渡模块; 8:固定套餐
     */
    private String code_model;
    /**
     * 快捷码
     */
    private String code_hotkey;
    /**
     * 0:不出现更多标记; 1:出现更多标记
     */
    private String more_flag;
    /**
     * 针对版本   1:标准,2:普通餐饮,4:外卖,8:企业餐饮
     */
    private String code_grant;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getCode_no() {
        return code_no;
    }

    public void setCode_no(String code_no) {
        this.code_no = code_no;
    }

    /**
     * Stored as text: test with "3".equals(type), and note that values outside 1 to 8 pass through
     * unchanged.
     */
    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public String getCode_key() {
        return code_key;
    }

    public void setCode_key(String code_key) {
        this.code_key = code_key;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }

    /**
     * The model codes are text too, so "6" here is only a string until a caller interprets it.
     */
    public String getCode_model() {
        return code_model;
    }

    public void setCode_model(String code_model) {
        this.code_model = code_model;
    }

    public String getCode_hotkey() {
        return code_hotkey;
    }

    public void setCode_hotkey(String code_hotkey) {
        this.code_hotkey = code_hotkey;
    }

    /**
     * The marker is "0" or "1" by its comment, but any string, or null, is accepted.
     */
    public String getMore_flag() {
        return more_flag;
    }

    public void setMore_flag(String more_flag) {
        this.more_flag = more_flag;
    }

    /**
     * The grant is stored as text, so numeric use needs parsing: Integer.parseInt("8") gives 8,
     * while null throws NumberFormatException.
     */
    public String getCode_grant() {
        return code_grant;
    }

    public void setCode_grant(String code_grant) {
        this.code_grant = code_grant;
    }
    /**
     * Every field is printed in single quotes, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "sys_menuCodeParam{" +
                "softid='" + softid + '\'' +
                ", branch_no='" + branch_no + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", code_no='" + code_no + '\'' +
                ", code_type='" + code_type + '\'' +
                ", menu_type='" + menu_type + '\'' +
                ", code_key='" + code_key + '\'' +
                ", code_name='" + code_name + '\'' +
                ", code_value='" + code_value + '\'' +
                ", code_model='" + code_model + '\'' +
                ", code_hotkey='" + code_hotkey + '\'' +
                ", more_flag='" + more_flag + '\'' +
                ", code_grant='" + code_grant + '\'' +
                '}';
    }
}
