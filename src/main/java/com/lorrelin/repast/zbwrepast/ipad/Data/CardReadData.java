/*
 * Holds one item read from a card, its name and count; the count is 0 until set.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data;

/**
 * 读卡得到的一个商品：名称与数量
 */
public class CardReadData {
    private String item_name;
    private int item_num;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }
}
