/*
 * Carries a master object, a list of detail objects and eight strings as a mutable bean. The
 * strings are softid, sheet_no and dr_no with their main-prefixed counterparts mainsheet_no and
 * maindr_no, and three sign_time strings. Callers set each field and read it back. The class links
 * none of the pairs and checks nothing, so keeping them consistent is left to the caller.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;

import java.util.List;

public class Turndesk {
    private pos_master master;
    private List<pos_detail> detailList;
    private String softid;
    private String dr_no;
    private String mainsheet_no;
    private String maindr_no;
    private String sheet_no;
    /**
     * Times are kept as plain strings; no format is checked or parsed here.
     */
    private String sign_time;
    /**
     * Mastermainsign_time and mainsign_time are separate fields; getMastermainsign_time and
     * setMastermainsign_time give the bean property mastermainsign_time in lower case, unlike this
     * field name.
     */
    private String Mastermainsign_time;
    private String mainsign_time;

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getMastermainsign_time() {
        return Mastermainsign_time;
    }

    public void setMastermainsign_time(String mastermainsign_time) {
        Mastermainsign_time = mastermainsign_time;
    }

    public String getMainsign_time() {
        return mainsign_time;
    }

    public void setMainsign_time(String mainsign_time) {
        this.mainsign_time = mainsign_time;
    }

    public pos_master getMaster() {
        return master;
    }

    public void setMaster(pos_master master) {
        this.master = master;
    }

    public List<pos_detail> getDetailList() {
        return detailList;
    }

    /**
     * Stores the caller's list reference itself, so the caller's later edits to that list show
     * through getDetailList.
     */
    public void setDetailList(List<pos_detail> detailList) {
        this.detailList = detailList;
    }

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

    public String getMainsheet_no() {
        return mainsheet_no;
    }

    public void setMainsheet_no(String mainsheet_no) {
        this.mainsheet_no = mainsheet_no;
    }

    public String getMaindr_no() {
        return maindr_no;
    }

    public void setMaindr_no(String maindr_no) {
        this.maindr_no = maindr_no;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    @Override
    public String toString() {
        // The master and list print first, followed by the strings in declaration order.
        return "Turndesk{" +
                "master=" + master +
                ", detailList=" + detailList +
                ", softid='" + softid + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", mainsheet_no='" + mainsheet_no + '\'' +
                ", maindr_no='" + maindr_no + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sign_time='" + sign_time + '\'' +
                ", Mastermainsign_time='" + Mastermainsign_time + '\'' +
                ", mainsign_time='" + mainsign_time + '\'' +
                '}';
    }
}
