/*
 * Carries the merchant identity fields and the original order number for one refund request.
 * RefundManager treats the request as incomplete when any of these five fields is null. It finds
 * the stored original trade by the order number, the software number and the branch number.
 */
package com.lorrelin.mylibrary.returnedgoods;

public class RefundBean {
    /**
     * 软件商编号（商户应用对应软件商编号）
     */
    private String sBwNo;
    /**
     * 软件商商品代码（商户应用对应软件的权限代码）
     */
    private String sBwApikey;
    /**
     * 品牌号（商户应用对应品牌编号）
     */
    private String sBranchNo;
    /**
     * 品牌商名称（商户应用对应品牌名称）
     */
    private String sBranchName;
    /**
     * 原交易订单号
     */
    private String third_order_id;

    public String getsBwNo() {
        return sBwNo;
    }

    public void setsBwNo(String sBwNo) {
        this.sBwNo = sBwNo;
    }

    public String getsBwApikey() {
        return sBwApikey;
    }

    public void setsBwApikey(String sBwApikey) {
        this.sBwApikey = sBwApikey;
    }

    public String getsBranchNo() {
        return sBranchNo;
    }

    public void setsBranchNo(String sBranchNo) {
        this.sBranchNo = sBranchNo;
    }

    public String getsBranchName() {
        return sBranchName;
    }

    public void setsBranchName(String sBranchName) {
        this.sBranchName = sBranchName;
    }

    public String getThird_order_id() {
        return third_order_id;
    }

    public void setThird_order_id(String third_order_id) {
        this.third_order_id = third_order_id;
    }


    @Override
    public String toString() {
        // Lists the five fields in declaration order, with null values printed as 'null' inside
        // the quotes.
        return "RefundBean{" +
                "sBwNo='" + sBwNo + '\'' +
                ", sBwApikey='" + sBwApikey + '\'' +
                ", sBranchNo='" + sBranchNo + '\'' +
                ", sBranchName='" + sBranchName + '\'' +
                ", third_order_id='" + third_order_id + '\'' +
                '}';
    }
}
