/*
 * Holds a softid and a boolean is_All, with accessors and a toString.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class CustomPaymentReqData {
   private String softid;
   /**
    * Primitive boolean, so it reads false until setIs_All(true) is called.
    */
   private boolean is_All;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public boolean isIs_All() {
        return is_All;
    }

    public void setIs_All(boolean is_All) {
        this.is_All = is_All;
    }

    @Override
    public String toString() {
        // The label begins with a lower-case c, unlike the class name.
        return "customPaymentReqData{" +
                "softid='" + softid + '\'' +
                ", is_All=" + is_All +
                '}';
    }
}
