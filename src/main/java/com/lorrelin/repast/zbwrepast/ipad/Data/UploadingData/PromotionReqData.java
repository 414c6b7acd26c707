/*
 * Holds a type string and a double amount as a plain bean with no checks; Real_Amt is 0.0 until
 * set.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class PromotionReqData {
    private String Vip_Type;
    private double Real_Amt;


    public String getVip_Type() {
        return Vip_Type;
    }

    public void setVip_Type(String vip_Type) {
        Vip_Type = vip_Type;
    }

    public double getReal_Amt() {
        return Real_Amt;
    }

    public void setReal_Amt(double real_Amt) {
        Real_Amt = real_Amt;
    }

    @Override
    public String toString() {
        // For Vip_Type "A" and Real_Amt 12.5 this returns PromotionReqData{Vip_Type='A',
        // Real_Amt=12.5}.
        return "PromotionReqData{" +
                "Vip_Type='" + Vip_Type + '\'' +
                ", Real_Amt=" + Real_Amt +
                '}';
    }
}
