/*
 * Holds six String values, among them sect_no, sect_name and start_time, with a getter and setter
 * for each and a toString. Nothing converts start_time or last_date into a time type, so their
 * format is whatever the setter received.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 类的功能描述：营业点</br>
 */


public class bi_sect {

    private String last_change;
    private String last_date;     //最后更新时间
    private String sect_name;     //营业点名称
    private String sect_no;       //营业点编号
    private String softid;
    /**
     * start_time and last_date are plain text. Comparing or ordering them only works if every
     * value uses the same fixed-width format, and a caller must parse them before doing any time
     * arithmetic.
     */
    private String start_time;    //开始时间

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

    public String getSect_name() {
        return sect_name;
    }

    public void setSect_name(String sect_name) {
        this.sect_name = sect_name;
    }

    public String getSect_no() {
        return sect_no;
    }

    public void setSect_no(String sect_no) {
        this.sect_no = sect_no;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    @Override
    public String toString() {
        // toString prints last_change first and last_date last, so the output order differs from
        // the declaration order.
        return "bi_sect{" +
                "last_change='" + last_change + '\'' +
                ", softid='" + softid + '\'' +
                ", sect_no='" + sect_no + '\'' +
                ", sect_name='" + sect_name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", last_date='" + last_date + '\'' +
                '}';
    }
}
