/*
 * Carries one per-branch setting as six String fields, pairing a branch_no with a sys_id and its
 * sys_value plus change tracking. The bean is mutable, with getters, setters and a toString.
 * Nothing here looks up the matching sys_system record or checks that the sys_id exists there.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 *  系统设置表
 */
public class sys_system_branch {
    /**
     * Together with sys_id this names which setting is stored for which branch; no uniqueness of
     * that pair is enforced here.
     */
    private String branch_no;
    private String softid;
    /*设置码*/
    private String sys_id;
    /*设置值*/
    private String sys_value;
    /*操作时间*/
    private String last_date;
    /*是否变更*/
    private String last_change;

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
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

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getSys_id() {
        return sys_id;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    public String getSys_value() {
        return sys_value;
    }

    public void setSys_value(String sys_value) {
        this.sys_value = sys_value;
    }

    @Override
    public String toString() {
        // Prints the six fields in declaration order, each single-quoted, with unset fields shown
        // as 'null'.
        return "sys_system_branch{" +
                "branch_no='" + branch_no + '\'' +
                ", softid='" + softid + '\'' +
                ", sys_id='" + sys_id + '\'' +
                ", sys_value='" + sys_value + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                '}';
    }
}
