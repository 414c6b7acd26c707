/*
 * Serializable bean carrying five strings (softid, BranchNo, foodprint, order_no and desk_no)
 * through plain getters and setters, with no checks and null for any unset field.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import java.io.Serializable;

public class Scangetpagelst implements Serializable {
    private String softid;
    /**
     * The accessors getBranchNo and setBranchNo give the bean property branchNo, which differs in
     * case from this field.
     */
    private String BranchNo;
    private String foodprint;
    private String order_no;
    private String desk_no;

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

    public String getDesk_no() {
        return desk_no;
    }

    public void setDesk_no(String desk_no) {
        this.desk_no = desk_no;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order; for example, with only desk_no set to "A1", every
        // other value prints as 'null'.
        return "Scangetpagelst{" +
                "softid='" + softid + '\'' +
                ", BranchNo='" + BranchNo + '\'' +
                ", foodprint='" + foodprint + '\'' +
                ", order_no='" + order_no + '\'' +
                ", desk_no='" + desk_no + '\'' +
                '}';
    }
}
