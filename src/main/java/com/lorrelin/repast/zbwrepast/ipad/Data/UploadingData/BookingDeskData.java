/*
 * Holds softid, dr_no, book_status and branch_jg as plain strings, with accessors and a toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class BookingDeskData {
  private String softid;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    private String dr_no;
    private String book_status;
    private String branch_jg;

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    /**
     * book_status is free text; no set of allowed values is enforced here.
     */
    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    @Override
    public String toString() {
        // Unset fields print quoted, for example dr_no='null'.
        return "BookingDeskData{" +
                "softid='" + softid + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", book_status='" + book_status + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                '}';
    }
}
