/*
 * Same shape as BookingDeskData, but with desk_status where that class has book_status: four
 * unvalidated strings with accessors and a toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class CancelDinnerData {
   private String softid;
   private String dr_no;
   private String desk_status;
   private String branch_jg;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getDesk_status() {
        return desk_status;
    }

    public void setDesk_status(String desk_status) {
        this.desk_status = desk_status;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    @Override
    public String toString() {
        // The label starts with a lower-case c, so log lines show cancelDinnerData rather than the
        // exact class name. A text search for the class name in logs will not match these lines.
        return "cancelDinnerData{" +
                "softid='" + softid + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", desk_status='" + desk_status + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                '}';
    }
}
