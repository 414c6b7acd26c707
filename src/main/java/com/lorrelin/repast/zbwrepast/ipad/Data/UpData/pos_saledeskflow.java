/*
 * Records one desk-transfer log entry as a bean holding only strings. Setters assign each value on
 * its own, with no check that dr_no and newdr_no differ or are non-null. It is not Serializable,
 * unlike pos_saledesk, and toString lists all eight fields in declaration order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

public class pos_saledeskflow {
    private String dr_no;  //转出台号
    private String softid; //商家id
    /**
     * A String, so ordering entries by flow_id compares text, and "10" sorts before "9".
     */
    private String flow_id; //流水号
    private String sheet_no;
    private String oper_date; //操作时间
    private String oper_id; // 操作人
    /**
     * Setting it updates no pos_saledesk or pos_master instance. This object only carries the
     * values given to its setters.
     */
    private String newdr_no; //转入台号
    private String oper_txt;//日志

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }

    public String getNewdr_no() {
        return newdr_no;
    }

    public void setNewdr_no(String newdr_no) {
        this.newdr_no = newdr_no;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_txt() {
        return oper_txt;
    }

    public void setOper_txt(String oper_txt) {
        this.oper_txt = oper_txt;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        return "pos_saledeskflow{" +
                "dr_no='" + dr_no + '\'' +
                ", softid='" + softid + '\'' +
                ", flow_id='" + flow_id + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", oper_date='" + oper_date + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", newdr_no='" + newdr_no + '\'' +
                ", oper_txt='" + oper_txt + '\'' +
                '}';
    }
}
