/*
 * Holds one preset discount, a name and a whole-number percentage, as a plain bean whose getters
 * and setters let it round-trip through the saved JSON list.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.Data;

/**
 * 预设折扣，以 JSON 列表存于 SPUtils "DiscountData"
 */
public class PreDiscountData {
    private String name;//折扣名称
    private int discountPercent;//折扣率 1-99

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    @Override
    public String toString() {
        // Prints both fields, e.g. PreDiscountData{name='Staff', discountPercent=90}.
        return "PreDiscountData{" +
                "name='" + name + '\'' +
                ", discountPercent=" + discountPercent +
                '}';
    }
}
