/*
 * Serializable bean holding six strings (softid, branch_jg, drtype_no, dr_no, sect_no and
 * sheet_no) plus an int people_nums, with plain accessors and no checks. PosSaleParam holds one of
 * these in its deskStatus field, so this class must stay Serializable for a PosSaleParam that
 * carries it to serialize.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import java.io.Serializable;

public class bi_deskroom_statusParam implements Serializable {
    private String softid;
    private String branch_jg;
    private String drtype_no;
    private String dr_no;
    private String sect_no;
    private String sheet_no;
    /**
     * An int with no range check: negative values are stored as given, and an unset count reads 0.
     */
    private int people_nums;

    public String getSect_no() {
        return sect_no;
    }

    public void setSect_no(String sect_no) {
        this.sect_no = sect_no;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public int getPeople_nums() {
        return people_nums;
    }

    public void setPeople_nums(int people_nums) {
        this.people_nums = people_nums;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getDrtype_no() {
        return drtype_no;
    }

    public void setDrtype_no(String drtype_no) {
        this.drtype_no = drtype_no;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        // For dr_no "A1" and people_nums 4 with the rest unset, the output shows 'null' for each
        // other string, then dr_no='A1' and people_nums=4.
        return "bi_deskroom_statusParam{" +
                "softid='" + softid + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", drtype_no='" + drtype_no + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", sect_no='" + sect_no + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", people_nums=" + people_nums +
                '}';
    }
}
