/*
 * Groups six identifying strings with a list of OrderDetailedInfo entries, each reachable through
 * a getter and setter, plus a toString that also prints the list. The list is stored and returned
 * by reference, so changes made to it from either side after setting show up in this object.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderDetailedInfo;

import java.util.List;

public class wechar_foot_the_bill {
    /**
     * BranchNo and Jh_no begin with capitals while their setter parameters are lowercase, which is
     * why those setters assign without this.
     */
    private String softid,BranchNo,Jh_no,desk_no,foodprint,order_no;
    private List<OrderDetailedInfo> ListOrderDetailedInfo;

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

    public String getJh_no() {
        return Jh_no;
    }

    public void setJh_no(String jh_no) {
        Jh_no = jh_no;
    }

    public String getDesk_no() {
        return desk_no;
    }

    public void setDesk_no(String desk_no) {
        this.desk_no = desk_no;
    }

    public String getFoodprint() {
        return foodprint;
    }

    public void setFoodprint(String foodprint) {
        this.foodprint = foodprint;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<OrderDetailedInfo> getListOrderDetailedInfo() {
        return ListOrderDetailedInfo;
    }

    public void setListOrderDetailedInfo(List<OrderDetailedInfo> listOrderDetailedInfo) {
        ListOrderDetailedInfo = listOrderDetailedInfo;
    }

    @Override
    public String toString() {
        // The list part uses the list's own toString, which prints each element through its
        // toString, and an unset list prints as null.
        return "wechar_foot_the_bill{" +
                "softid='" + softid + '\'' +
                ", BranchNo='" + BranchNo + '\'' +
                ", Jh_no='" + Jh_no + '\'' +
                ", desk_no='" + desk_no + '\'' +
                ", foodprint='" + foodprint + '\'' +
                ", order_no='" + order_no + '\'' +
                ", ListOrderDetailedInfo=" + ListOrderDetailedInfo +
                '}';
    }
}
