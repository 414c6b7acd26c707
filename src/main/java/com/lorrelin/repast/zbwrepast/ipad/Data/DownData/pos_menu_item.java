/*
 * Links one item to a category within a menu under a given softid, as four string fields set and
 * read through plain accessors, with toString printing all four.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

/**
 * 菜谱商品：菜谱 menu_no 的类别 cls_no 下的商品 item_id
 */
public class pos_menu_item {

    /**
     * Kept as text like the other three fields; none is parsed or checked here.
     */
    private String softid;
    private String menu_no;
    private String cls_no;
    private String item_id;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getMenu_no() {
        return menu_no;
    }

    public void setMenu_no(String menu_no) {
        this.menu_no = menu_no;
    }

    public String getCls_no() {
        return cls_no;
    }

    public void setCls_no(String cls_no) {
        this.cls_no = cls_no;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' with the
        // quotes.
        return "pos_menu_item{" +
                "softid='" + softid + '\'' +
                ", menu_no='" + menu_no + '\'' +
                ", cls_no='" + cls_no + '\'' +
                ", item_id='" + item_id + '\'' +
                '}';
    }
}
