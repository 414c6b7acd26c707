/*
 * Holds one printable order-detail row: item, set item, name, price and quantity, plus the order,
 * group, openid and flow keys, all as strings. Values are stored and returned unchanged through
 * the accessors. The class is Serializable so it can be carried in WeCharOrderParam's print list.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData;

import java.io.Serializable;

public class OrderDetailsInfo implements Serializable{
    private String item_no;//	product_no
    /**
     * The key fields here (item_no, packitem_no, order_no, group_no, openid, flow_no) carry the
     * same names as in Taste, so rows of the two types can be compared field by field.
     */
    private String packitem_no;// 	exchange_item_no
    private String item_name;//	product_name
    /**
     * Price and quantity are text here rather than the numbers used in OrderDetailedInfo, and the
     * note shows 0.0 as the expected form, so callers must parse before doing sums.
     */
    private String sale_price;// 0.0	销售价格
    private String sale_qnty;//	数量
    private String order_no;//	订单号
    private String group_no;//	送餐柜号
    private String openid;//	微信编号
    private String flow_no;//	流水号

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

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_qnty() {
        return sale_qnty;
    }

    public void setSale_qnty(String sale_qnty) {
        this.sale_qnty = sale_qnty;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getGroup_no() {
        return group_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getFlow_no() {
        return flow_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    @Override
    public String toString() {
        // Every value, including price and quantity, is printed in quotes, so an unset field shows
        // as 'null'.
        return "OrderDetailsInfo{" +
                "item_no='" + item_no + '\'' +
                ", packitem_no='" + packitem_no + '\'' +
                ", item_name='" + item_name + '\'' +
                ", sale_price='" + sale_price + '\'' +
                ", sale_qnty='" + sale_qnty + '\'' +
                ", order_no='" + order_no + '\'' +
                ", group_no='" + group_no + '\'' +
                ", openid='" + openid + '\'' +
                ", flow_no='" + flow_no + '\'' +
                '}';
    }
}
