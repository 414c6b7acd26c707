/*
 * Carries one setting record as fifteen String fields in a mutable bean, covering an identifier, a
 * module number, the current and default values, a sort key, optional bounds and change tracking.
 * Each setter stores its argument unchanged and each getter returns it. Nothing here applies the
 * default, enforces the bounds or orders records by sys_sort.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 *  系统设置表
 */
public class sys_system {
    /**
     * change_flag and last_change are separate fields, and this class does not keep them in step.
     */
    private String change_flag;
    private String softid;
    /*设置码*/
    private String sys_id;
    /*模块号*/
    private String module_id;
    /*设置项*/
    private String sys_name;
    /*设置类型*/
    private String value_type;
    /*设置值*/
    private String sys_value;
    /*设置的默认值*/
    private String sys_default;
    /*显示顺序*/
    private String sys_sort;
    /*0:连锁集中使用,1:连锁分部使用*/
    private String is_disp;
    /*设置类型=S时,设置的最小值*/
    private String value_min;
    /*设置类型=S时,设置的最大值*/
    private String value_max;
    /*操作时间*/
    private String last_date;
    /*是否变更*/
    private String last_change;

    /**
     * Declared after the commented fields and printed last by toString, matching its position
     * here.
     */
    private String item_ver;

    public String getChange_flag() {
        return change_flag;
    }

    public void setChange_flag(String change_flag) {
        this.change_flag = change_flag;
    }

    public String getIs_disp() {
        return is_disp;
    }

    public void setIs_disp(String is_disp) {
        this.is_disp = is_disp;
    }

    public String getItem_ver() {
        return item_ver;
    }

    public void setItem_ver(String item_ver) {
        this.item_ver = item_ver;
    }

    public String getLast_change() {
        return last_change;
    }

    public void setLast_change(String last_change) {
        this.last_change = last_change;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getSys_default() {
        return sys_default;
    }

    public void setSys_default(String sys_default) {
        this.sys_default = sys_default;
    }

    public String getSys_id() {
        return sys_id;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    public String getSys_name() {
        return sys_name;
    }

    public void setSys_name(String sys_name) {
        this.sys_name = sys_name;
    }

    /**
     * The sort key is text, so comparing two values as strings puts 10 before 9; parse them before
     * sorting numerically.
     */
    public String getSys_sort() {
        return sys_sort;
    }

    public void setSys_sort(String sys_sort) {
        this.sys_sort = sys_sort;
    }

    /**
     * Returns sys_value as stored. When it is null this class does not fall back to sys_default,
     * so callers that want the default must read it themselves.
     */
    public String getSys_value() {
        return sys_value;
    }

    public void setSys_value(String sys_value) {
        this.sys_value = sys_value;
    }

    /**
     * value_max and value_min are plain text with no numeric check. A maximum below the minimum,
     * or non-numeric text, is stored as given.
     */
    public String getValue_max() {
        return value_max;
    }

    public void setValue_max(String value_max) {
        this.value_max = value_max;
    }

    public String getValue_min() {
        return value_min;
    }

    public void setValue_min(String value_min) {
        this.value_min = value_min;
    }

    public String getValue_type() {
        return value_type;
    }

    public void setValue_type(String value_type) {
        this.value_type = value_type;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, each single-quoted, with unset fields shown as
        // 'null', so item_ver appears last.
        return "sys_system{" +
                "change_flag='" + change_flag + '\'' +
                ", softid='" + softid + '\'' +
                ", sys_id='" + sys_id + '\'' +
                ", module_id='" + module_id + '\'' +
                ", sys_name='" + sys_name + '\'' +
                ", value_type='" + value_type + '\'' +
                ", sys_value='" + sys_value + '\'' +
                ", sys_default='" + sys_default + '\'' +
                ", sys_sort='" + sys_sort + '\'' +
                ", is_disp='" + is_disp + '\'' +
                ", value_min='" + value_min + '\'' +
                ", value_max='" + value_max + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", item_ver='" + item_ver + '\'' +
                '}';
    }
}
