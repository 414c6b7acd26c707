/*
 * Holds one record of nine text fields as a plain mutable bean, with a no-argument constructor, a
 * getter and setter per field, and a toString that prints them. Nothing here validates, parses or
 * links the values, so callers fill it through the setters and read them back unchanged.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class sys_code {
    private String code_no;
    private String softid;
    private String code_type;
    private String code_value;
    private String is_system;
    private String pos_grant_val;
    /**
     * Kept as a String like the other fields, so any numeric use needs the caller to parse it; a
     * null or non-numeric value is not caught here.
     */
    private String num_value;
    private String last_date;
    private String last_change;

    public String getCode_no() {
        return code_no;
    }

    public void setCode_no(String code_no) {
        this.code_no = code_no;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }

    public String getIs_system() {
        return is_system;
    }

    public void setIs_system(String is_system) {
        this.is_system = is_system;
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

    public String getNum_value() {
        return num_value;
    }

    public void setNum_value(String num_value) {
        this.num_value = num_value;
    }

    public String getPos_grant_val() {
        return pos_grant_val;
    }

    public void setPos_grant_val(String pos_grant_val) {
        this.pos_grant_val = pos_grant_val;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each in single quotes, and an unset field prints as
        // 'null', so a record with only code_no set to A1 starts sys_code{code_no='A1',
        // softid='null'.
        return "sys_code{" +
                "code_no='" + code_no + '\'' +
                ", softid='" + softid + '\'' +
                ", code_type='" + code_type + '\'' +
                ", code_value='" + code_value + '\'' +
                ", is_system='" + is_system + '\'' +
                ", pos_grant_val='" + pos_grant_val + '\'' +
                ", num_value='" + num_value + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                '}';
    }
}
