/*
 * Holds softid, branchNo and a double dVal, with accessors and a toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class GetPosDecimal {
   private String softid;
   private String branchNo;
   /**
    * Primitive double, so it reads 0.0 when never set and toString prints dVal=0.0. A real zero
    * and an unset value look the same.
    */
   private double dVal;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public double getdVal() {
        return dVal;
    }

    public void setdVal(double dVal) {
        this.dVal = dVal;
    }

    @Override
    public String toString() {
        return "GetPosDecimal{" +
                "softid='" + softid + '\'' +
                ", branchNo='" + branchNo + '\'' +
                ", dVal=" + dVal +
                '}';
    }
}
