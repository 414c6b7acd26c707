/*
 * Carries five strings for a refusal, including refuse_qnty and refuse_type as text, together with
 * a list of OrderDetailedInfoRefuse entries, each with a getter and setter, plus a toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderDetailedInfoRefuse;

import java.util.List;

public class wechar_refuse_the_food {
    /**
     * refuse_qnty is a String, so no numeric check applies, and a value such as "-1" or "" is
     * stored as given.
     */
    private String softid,BranchNo,refuse_qnty,refuse_type,desk_no;
    private List<OrderDetailedInfoRefuse> ListOrderDetailedInfo;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranchNo() {
        return BranchNo;
    }

    public void setBranchNo(String branchNo) {
        BranchNo = branchNo;
    }

    public String getRefuse_qnty() {
        return refuse_qnty;
    }

    public void setRefuse_qnty(String refuse_qnty) {
        this.refuse_qnty = refuse_qnty;
    }

    public String getRefuse_type() {
        return refuse_type;
    }

    public void setRefuse_type(String refuse_type) {
        this.refuse_type = refuse_type;
    }

    public String getDesk_no() {
        return desk_no;
    }

    public void setDesk_no(String desk_no) {
        this.desk_no = desk_no;
    }

    public List<OrderDetailedInfoRefuse> getListOrderDetailedInfo() {
        return ListOrderDetailedInfo;
    }

    public void setListOrderDetailedInfo(List<OrderDetailedInfoRefuse> listOrderDetailedInfo) {
        // Keeps the caller's list itself rather than a copy, so later additions or removals by the
        // caller change what this object holds. Null is accepted.
        ListOrderDetailedInfo = listOrderDetailedInfo;
    }

    @Override
    public String toString() {
        // Prints refuse_qnty in quotes like the other strings, then the list through its own
        // toString.
        return "wechar_refuse_the_food{" +
                "softid='" + softid + '\'' +
                ", BranchNo='" + BranchNo + '\'' +
                ", refuse_qnty='" + refuse_qnty + '\'' +
                ", refuse_type='" + refuse_type + '\'' +
                ", desk_no='" + desk_no + '\'' +
                ", ListOrderDetailedInfo=" + ListOrderDetailedInfo +
                '}';
    }
}
