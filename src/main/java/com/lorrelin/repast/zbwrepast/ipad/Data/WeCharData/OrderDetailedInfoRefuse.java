/*
 * Identifies one order detail to refuse by item number, openid, order number, flow number and
 * group number, all set through setters with no getters.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData;

/**
 * 拒菜(scanrefusegoods)时指明的一条订单明细
 */
public class OrderDetailedInfoRefuse {
    private String item_no;
    private String openid;
    private String order_no;
    private String flow_no;
    private String group_no;

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setFlow_no(String flow_no) {
        this.flow_no = flow_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    @Override
    public String toString() {
        // Prints all five fields quoted, so a field never set appears as 'null' inside the quotes.
        return "OrderDetailedInfoRefuse{" +
                "item_no='" + item_no + '\'' +
                ", openid='" + openid + '\'' +
                ", order_no='" + order_no + '\'' +
                ", flow_no='" + flow_no + '\'' +
                ", group_no='" + group_no + '\'' +
                '}';
    }
}
