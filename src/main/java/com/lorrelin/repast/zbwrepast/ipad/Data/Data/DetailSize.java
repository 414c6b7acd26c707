/*
 * Holds a quantity, sale price, size record, unit, two bi_taste lists, a list of custom
 * bi_taste_self entries, a memo, a listed flag and a display text as one mutable bean. Each
 * accessor reads or writes exactly one field with no checks or copies, so lists passed in stay
 * shared with the caller. KWandZF is a separate stored string that nothing here rebuilds from the
 * taste lists, so code that edits those lists must refresh it too.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.Data;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste_self;

import java.util.List;

public class DetailSize {
    /**
     * A double, so fractional quantities such as 0.5 fit; it is 0.0 until set.
     */
    private double number;
    private double sale_prc;
    /**
     * Declared with the full package name although the import names the same type; the getter and
     * setter use the short name.
     */
    private com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size bi_size;
    private String unit;
    /**
     * Both taste lists start null, and their getters return the stored reference, so adding to a
     * returned list changes this object.
     */
    private List<bi_taste> tasteKW;
    private List<bi_taste> tasteZF;
    private List<bi_taste_self> tasteSelfKwZF;
    private String memo;
    /**
     * Starts false when no value is set.
     */
    private boolean type;//false是预定未上架的，true是已上架的
    private String KWandZF;//口味与做法显示的内容

    /**
     * Returns the same field as getType, so either accessor name gives the same answer.
     */
    public boolean isType() {
        return type;
    }

    public String getKWandZF() {
        return KWandZF;
    }

    public void setKWandZF(String KWandZF) {
        this.KWandZF = KWandZF;
    }

    public bi_size getBi_size() {
        return bi_size;
    }

    public void setBi_size(bi_size bi_size) {
        this.bi_size = bi_size;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public double getSale_prc() {
        return sale_prc;
    }

    public void setSale_prc(double sale_prc) {
        this.sale_prc = sale_prc;
    }

    public List<bi_taste> getTasteKW() {
        return tasteKW;
    }

    public void setTasteKW(List<bi_taste> tasteKW) {
        this.tasteKW = tasteKW;
    }

    public List<bi_taste> getTasteZF() {
        return tasteZF;
    }

    public void setTasteZF(List<bi_taste> tasteZF) {
        this.tasteZF = tasteZF;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<bi_taste_self> getTasteSelfKwZF() {
        return tasteSelfKwZF;
    }

    public void setTasteSelfKwZF(List<bi_taste_self> tasteSelfKwZF) {
        this.tasteSelfKwZF = tasteSelfKwZF;
    }

    @Override
    public String toString() {
        // Null lists and strings print as "null"; lists print through their own toString, and only
        // the string fields are single-quoted.
        return "DetailSize{" +
                "number=" + number +
                ", sale_prc=" + sale_prc +
                ", bi_size=" + bi_size +
                ", unit='" + unit + '\'' +
                ", tasteKW=" + tasteKW +
                ", tasteZF=" + tasteZF +
                ", tasteSelfKwZF=" + tasteSelfKwZF +
                ", memo='" + memo + '\'' +
                ", type=" + type +
                ", KWandZF='" + KWandZF + '\'' +
                '}';
    }
}
