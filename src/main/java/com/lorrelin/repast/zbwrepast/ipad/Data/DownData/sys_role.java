/*
 * Carries one role record as nine String fields in a mutable bean, with a getter and setter per
 * field and a toString over all nine. No method reads one field to compute another, so each value
 * is kept exactly as set.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 角色表
 */
public class sys_role {
    private String item_ver;
    private String softid;
    private String role_id;
    private String role_name;
    /**
     * pos_grant and pos_grant_val are two independent fields; setting one leaves the other
     * unchanged.
     */
    private String pos_grant;
    private String last_date;
    private String last_change;
    private String pos_grant_val;
    private String sale_flg;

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

    public String getPos_grant() {
        return pos_grant;
    }

    public void setPos_grant(String pos_grant) {
        this.pos_grant = pos_grant;
    }

    public String getPos_grant_val() {
        return pos_grant_val;
    }

    public void setPos_grant_val(String pos_grant_val) {
        this.pos_grant_val = pos_grant_val;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getSale_flg() {
        return sale_flg;
    }

    public void setSale_flg(String sale_flg) {
        this.sale_flg = sale_flg;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, each single-quoted, with unset fields shown as
        // 'null'. A role with only role_id set to 01 gives sys_role{item_ver='null',
        // softid='null', role_id='01' and so on.
        return "sys_role{" +
                "item_ver='" + item_ver + '\'' +
                ", softid='" + softid + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", pos_grant='" + pos_grant + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", pos_grant_val='" + pos_grant_val + '\'' +
                ", sale_flg='" + sale_flg + '\'' +
                '}';
    }
}
