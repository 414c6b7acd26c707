package com.lorrelin.repast.zbwrepast.ipad.Adapter;

/**
 * 商品详情左边列表的一行：商品名与数量（0 时不显示数量）
 */
public class DetailLeftListBean {
    private String name;
    private int nums;

    public DetailLeftListBean(String name, int nums) {
        this.name = name;
        this.nums = nums;
    }

    public String getName() {
        return name;
    }

    public int getNums() {
        return nums;
    }

    /**
     * Quantities are kept as doubles by the callers; the row shows the whole part, as the
     * constructor does.
     */
    public void setNums(double nums) {
        this.nums = (int) nums;
    }
}
