/*
 * Describes one cooking option or seasoning chosen for an ordered item: its number, name, price,
 * quantity and type, plus the order, flow, group, item, set-item and openid keys. Each field is a
 * string stored and read through plain accessors. The class is Serializable, so lists of it can
 * sit in WeCharOrderParam.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData;

import java.io.Serializable;

public class Taste implements Serializable {
    /**
     * The note below ties cook_qty to the cook_type value, but no setter enforces that rule, so
     * callers must keep the two fields consistent themselves.
     */
    private String  cook_no;        //做法编号
                                    //非   cook_type ' 0 '时，  cook_qty=1
    private  String cook_name ;     //做法名称
    /**
     * The price is text, so parse it before adding it to an item's price.
     */
    private String cook_price;
    private String cook_qty;        //做法单位
    /**
     * The type codes are strings, per the note 0 default, 1 cooking method and 2 seasoning, so
     * compare with equals, as in "1".equals(cook_type).
     */
    private String cook_type;       //出品机标志   1做法      计数 单位
                                    //类型:0默认 1做法 2调料

    private  String order_no;

    /**
     * These key fields carry the same names as those in OrderDetailsInfo, so a taste and a detail
     * row can be compared field by field.
     */
    private  String   flow_no;
    private   String group_no;
    private  String item_no ;
    private  String packitem_no;
    private  String openid;


    public String getCook_no() {
        return cook_no;
    }

    public void setCook_no(String cook_no) {
        this.cook_no = cook_no;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public String getCook_price() {
        return cook_price;
    }

    public void setCook_price(String cook_price) {
        this.cook_price = cook_price;
    }

    public String getCook_qty() {
        return cook_qty;
    }

    public void setCook_qty(String cook_qty) {
        this.cook_qty = cook_qty;
    }

    public String getCook_type() {
        return cook_type;
    }

    public void setCook_type(String cook_type) {
        this.cook_type = cook_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public String getGroup_no() {
        return group_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getPackitem_no() {
        return packitem_no;
    }

    public void setPackitem_no(String packitem_no) {
        this.packitem_no = packitem_no;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public String toString() {
        // Every field is printed in quotes, so an unset one shows as 'null'.
        return "Taste{" +
                "cook_no='" + cook_no + '\'' +
                ", cook_name='" + cook_name + '\'' +
                ", cook_price='" + cook_price + '\'' +
                ", cook_qty='" + cook_qty + '\'' +
                ", cook_type='" + cook_type + '\'' +
                ", order_no='" + order_no + '\'' +
                ", flow_no='" + flow_no + '\'' +
                ", group_no='" + group_no + '\'' +
                ", item_no='" + item_no + '\'' +
                ", packitem_no='" + packitem_no + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
