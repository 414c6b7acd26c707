/*
 * Holds one detail row of a desk booking as seven String fields with plain getters and setters;
 * bi_bookingdesk_masterParam keeps a list of these rows in Lstbookdetail.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

public class bi_bookingdesk_detailParam {
    /**
     * softid and branch_jg also appear on the master record; nothing here keeps a row's copies in
     * step with its master's values.
     */
    private String softid;
    private String branch_jg;
    private String sheet_no;
    private String dr_no;
    private String dr_name;
    private String drtype_no;
    /**
     * Separate from sheet_no; each has its own setter, so setting one never changes the other.
     */
    private String sale_sheet_no;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getDr_name() {
        return dr_name;
    }

    public void setDr_name(String dr_name) {
        this.dr_name = dr_name;
    }

    public String getDrtype_no() {
        return drtype_no;
    }

    public void setDrtype_no(String drtype_no) {
        this.drtype_no = drtype_no;
    }

    public String getSale_sheet_no() {
        return sale_sheet_no;
    }

    public void setSale_sheet_no(String sale_sheet_no) {
        this.sale_sheet_no = sale_sheet_no;
    }

    @Override
    public String toString() {
        // Every field is a String and is wrapped in quotes, so an unset field prints as 'null'.
        return "bi_bookingdesk_detailParam{" +
                "softid='" + softid + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", dr_name='" + dr_name + '\'' +
                ", drtype_no='" + drtype_no + '\'' +
                ", sale_sheet_no='" + sale_sheet_no + '\'' +
                '}';
    }
}
