/*
 * Holds eight String values, among them table_id and a set of up and down values, with a getter
 * and setter for each and a toString. Flag-like fields such as isbranch and can_up stay as text,
 * so testing them is a string comparison and any of them may be null.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 类的功能描述：传输表</br>
 */


public class cm_trans {

    private String branch_no;
    private String softid;
    private String table_id;
    private String isbranch;
    /**
     * up_flag, down_flag, can_up and can_down are four separate Strings with nothing tying them
     * together. Setting one never changes another, and each may be null on its own.
     */
    private String up_flag;
    private String down_flag;
    private String can_up;
    private String can_down;

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getCan_down() {
        return can_down;
    }

    public void setCan_down(String can_down) {
        this.can_down = can_down;
    }

    public String getCan_up() {
        return can_up;
    }

    public void setCan_up(String can_up) {
        this.can_up = can_up;
    }

    public String getDown_flag() {
        return down_flag;
    }

    public void setDown_flag(String down_flag) {
        this.down_flag = down_flag;
    }

    public String getIsbranch() {
        return isbranch;
    }

    public void setIsbranch(String isbranch) {
        this.isbranch = isbranch;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getUp_flag() {
        return up_flag;
    }

    public void setUp_flag(String up_flag) {
        this.up_flag = up_flag;
    }

    @Override
    public String toString() {
        // toString prints the fields in declaration order and quotes each one, so an unset flag
        // appears as 'null'.
        return "cm_trans{" +
                "branch_no='" + branch_no + '\'' +
                ", softid='" + softid + '\'' +
                ", table_id='" + table_id + '\'' +
                ", isbranch='" + isbranch + '\'' +
                ", up_flag='" + up_flag + '\'' +
                ", down_flag='" + down_flag + '\'' +
                ", can_up='" + can_up + '\'' +
                ", can_down='" + can_down + '\'' +
                '}';
    }
}
