/*
 * Holds the inputs for one settlement payment: the amount, the scanned code, the pay type, the
 * platform pay-way code and the merchant identity fields. It is a plain mutable holder with no
 * validation. Any field may be null or zero until a caller sets it, and each getter returns
 * exactly what was last set.
 */
package com.lorrelin.mylibrary.fastSettlement;

public class SettlePayBean {
    /**
     * 支付金额（支付宝，微信必须传）
     */
    private int payamt;
    /**
     * 条码
     */
    private String sPayCode;
    /**
     * 支付类型
     * 1 微信支付  2 支付宝支付
     */
    private String sPayType;
    /**
     * 商户平台自定义支付代码
     *
     * 94 自助收银支付
     */
    private String sWayPay;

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

    public String getsPayCode() {
        return sPayCode;
    }


    public void setsPayCode(String sPayCode) {
        this.sPayCode = sPayCode;
    }

    public int getPayamt() {
        return payamt;
    }

    /**
     * Gives the amount as plain base-10 text with no scaling or padding, so 1250 becomes "1250"
     * and a negative amount keeps its minus sign.
     */
    public String getPayamtStr() {
        return payamt + "";
    }

    public void setPayamt(int payamt) {
        this.payamt = payamt;
    }

    public String getsWayPay() {
        return sWayPay;
    }

    public void setsWayPay(String sWayPay) {
        this.sWayPay = sWayPay;
    }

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

    public String getsPayType() {
        return sPayType;
    }

    public void setsPayType(String sPayType) {
        this.sPayType = sPayType;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order; a null string prints as 'null' inside the
        // quotes, the same as the text null.
        return "SettlePayBean{" +
                "payamt=" + payamt +
                ", sPayCode='" + sPayCode + '\'' +
                ", sPayType='" + sPayType + '\'' +
                ", sWayPay='" + sWayPay + '\'' +
                ", sBwNo='" + sBwNo + '\'' +
                ", sBwApikey='" + sBwApikey + '\'' +
                ", sBranchNo='" + sBranchNo + '\'' +
                ", sBranchName='" + sBranchName + '\'' +
                '}';
    }
}
