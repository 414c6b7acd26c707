/*
 * Carries one promotion calculation result: a Vip_Type string, a Real_Amt amount and an AmtFree
 * object, each exposed by a plain getter and setter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

/**
 * 促销计算数据类
 */
public class PromotionModel {

    private String Vip_Type;
    private double Real_Amt;
    private spec_amtfree_result AmtFree;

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

    public spec_amtfree_result getAmtFree() {
        return AmtFree;
    }

    /**
     * Stores the passed object itself, so later changes to it are seen through getAmtFree;
     * toString prints it through its own toString, or null when unset.
     */
    public void setAmtFree(spec_amtfree_result amtFree) {
        AmtFree = amtFree;
    }

    @Override
    public String toString() {
        return "PromotionModel{" +
                "Vip_Type='" + Vip_Type + '\'' +
                ", Real_Amt=" + Real_Amt +
                ", AmtFree=" + AmtFree +
                '}';
    }
}
