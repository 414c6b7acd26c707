/*
 * Builds the scanrefuseorder request from an order number and comma-separated detail ids; it is
 * write-only, with setters and no getters.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

/**
 * 微信拒单(scanrefuseorder)请求参数
 */
public class wechar_refuse_the_bill {
    private String order_no;
    /**
     * 要拒绝的明细 id，以逗号分隔，如 "id1,id2"
     */
    private String ids;

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
