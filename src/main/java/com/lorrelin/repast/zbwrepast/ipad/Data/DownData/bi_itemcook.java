/*
 * Plain mutable holder for one bi_itemcook record with four String fields: branch_jg, softid,
 * cls_no and cb_no. Each has a getter and a setter, plus a toString for logging.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

public class bi_itemcook {

    private String branch_jg;
    private String softid;
    private String cls_no;
    private String cb_no;

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getCb_no() {
        return cb_no;
    }

    public void setCb_no(String cb_no) {
        this.cb_no = cb_no;
    }

    public String getCls_no() {
        return cls_no;
    }

    public void setCls_no(String cls_no) {
        this.cls_no = cls_no;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, single-quoted, so unset ones show as 'null'.
        return "bi_itemcook{" +
                "branch_jg='" + branch_jg + '\'' +
                ", softid='" + softid + '\'' +
                ", cls_no='" + cls_no + '\'' +
                ", cb_no='" + cb_no + '\'' +
                '}';
    }
}
