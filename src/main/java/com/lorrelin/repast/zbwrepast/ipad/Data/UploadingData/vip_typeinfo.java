/*
 * Stores one member-type record: its number, name, sale way, points and reserve-fund flags, and
 * whole-order discount. Each field is set and read through a plain accessor pair with no checks.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class vip_typeinfo {
    /**
     * Unlike the softid fields of the other classes shown, this one is an int, so it reads as 0
     * rather than null when never set.
     */
    private int softid;      //软件id
    private String viptype_no;          //会员类型编号
    private  String viptype_name;       //会员类型名称
    /**
     * The sale way codes are strings, so compare them with equals against "0" or "1" rather than
     * with numeric tests.
     */
    private String  sale_way ;         //消费方式
                                        // 0 预付款方式
                                        //1 先消费后付款方式
    private  String is_integral;        //是否积分
    private String is_spare;            //是否支持备用金支付

    /**
     * The discount is held as text, so any caller that applies it must parse it first and handle
     * null.
     */
    private String discount;              //整单折扣

    public int getSoftid() {
        return softid;
    }

    public void setSoftid(int softid) {
        this.softid = softid;
    }

    public String getViptype_no() {
        return viptype_no;
    }

    public void setViptype_no(String viptype_no) {
        this.viptype_no = viptype_no;
    }

    public String getViptype_name() {
        return viptype_name;
    }

    public void setViptype_name(String viptype_name) {
        this.viptype_name = viptype_name;
    }

    public String getSale_way() {
        return sale_way;
    }

    public void setSale_way(String sale_way) {
        this.sale_way = sale_way;
    }

    public String getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(String is_integral) {
        this.is_integral = is_integral;
    }

    public String getIs_spare() {
        return is_spare;
    }

    public void setIs_spare(String is_spare) {
        this.is_spare = is_spare;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
