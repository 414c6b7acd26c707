/*
 * Holds six String values, including item_id, pic_sort and pic_path, each with a getter and
 * setter, and all printed by toString. Values are stored exactly as given. Nothing checks that
 * pic_path names an existing file or that pic_sort is numeric.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 类的功能描述：菜品图片</br>
 */


public class bi_pic {

    private String item_id;     //菜品id
    private String softid;
    /**
     * pic_sort is text, so sorting on it compares characters: "10" comes before "2" unless a
     * caller parses it as a number first.
     */
    private String pic_sort;    //图片序号
    private String pic_path;    //图片路径
    private String last_date;
    private String last_change;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getLast_change() {
        return last_change;
    }

    public void setLast_change(String last_change) {
        this.last_change = last_change;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getPic_sort() {
        return pic_sort;
    }

    public void setPic_sort(String pic_sort) {
        this.pic_sort = pic_sort;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    @Override
    public String toString() {
        // Output follows the declaration order, with every value quoted.
        return "bi_pic{" +
                "item_id='" + item_id + '\'' +
                ", softid='" + softid + '\'' +
                ", pic_sort='" + pic_sort + '\'' +
                ", pic_path='" + pic_path + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                '}';
    }
}
