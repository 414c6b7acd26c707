/*
 * Describes one table in an ordering session: twenty String fields, an int desk_qty and a double
 * orderAmt, each with a getter and setter, plus a toString for logging. Apart from orderAmt and
 * desk_qty, amounts, prices, counts and times such as cash_total, cover_price, man_nums and
 * sign_time are held as text, so the caller must parse them before any arithmetic. No method
 * touches more than one field, and the methods can be called in any order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

/**
 * 点餐接口
 */

public class saleDesk {
    /**
     * These String fields start as null. Because cash_total, service_amt and similar values are
     * strings, "0" and "0.00" count as different values here and no rounding is applied.
     */
    private String sheet_no,softid,dr_no,dr_name,main_flag,desk_status,cash_total,service_amt,
            mincons_amt,cover_amt,olddr_no,tmpdr_name,desk_date,service_price,
            cover_price,sign_time,order_no,foodprint,man_nums,sign_time_master;
    /**
     * The primitive fields default to 0 and 0.0, so an unset desk_qty or orderAmt cannot be told
     * apart from one set to zero.
     */
    private int desk_qty;
    /**
     * orderAmt is the only binary floating-point amount. Summing 0.1 and 0.2 as doubles gives
     * 0.30000000000000004 rather than exactly 0.3.
     */
    private double orderAmt;

    public String getSign_time_master() {
        return sign_time_master;
    }

    public void setSign_time_master(String sign_time_master) {
        this.sign_time_master = sign_time_master;
    }

    public double getOrderAmt() {
        return orderAmt;
    }

    /**
     * Stores the double as given, so negative, NaN or infinite amounts are accepted.
     */
    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getDesk_status() {
        return desk_status;
    }

    public void setDesk_status(String desk_status) {
        this.desk_status = desk_status;
    }

    public String getCash_total() {
        return cash_total;
    }

    public void setCash_total(String cash_total) {
        this.cash_total = cash_total;
    }

    public String getService_amt() {
        return service_amt;
    }

    public void setService_amt(String service_amt) {
        this.service_amt = service_amt;
    }

    public String getMincons_amt() {
        return mincons_amt;
    }

    public void setMincons_amt(String mincons_amt) {
        this.mincons_amt = mincons_amt;
    }

    public String getCover_amt() {
        return cover_amt;
    }

    public void setCover_amt(String cover_amt) {
        this.cover_amt = cover_amt;
    }

    public String getOlddr_no() {
        return olddr_no;
    }

    /**
     * olddr_no and dr_no are separate fields, and setting one never updates the other.
     */
    public void setOlddr_no(String olddr_no) {
        this.olddr_no = olddr_no;
    }

    public String getTmpdr_name() {
        return tmpdr_name;
    }

    public void setTmpdr_name(String tmpdr_name) {
        this.tmpdr_name = tmpdr_name;
    }

    public String getDesk_date() {
        return desk_date;
    }

    public void setDesk_date(String desk_date) {
        this.desk_date = desk_date;
    }

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public String getCover_price() {
        return cover_price;
    }

    public void setCover_price(String cover_price) {
        this.cover_price = cover_price;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getFoodprint() {
        return foodprint;
    }

    public void setFoodprint(String foodprint) {
        this.foodprint = foodprint;
    }

    public String getDr_name() {
        return dr_name;
    }

    public void setDr_name(String dr_name) {
        this.dr_name = dr_name;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getMan_nums() {
        return man_nums;
    }

    /**
     * man_nums is text, so a count like "4" must be parsed before use, and a non-numeric value is
     * stored without complaint.
     */
    public void setMan_nums(String man_nums) {
        this.man_nums = man_nums;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getMain_flag() {
        return main_flag;
    }

    public void setMain_flag(String main_flag) {
        this.main_flag = main_flag;
    }

    public int getDesk_qty() {
        return desk_qty;
    }

    /**
     * desk_qty is a plain int with no bounds check, so negative or zero counts are stored as
     * given.
     */
    public void setDesk_qty(int desk_qty) {
        this.desk_qty = desk_qty;
    }

    @Override
    public String toString() {
        // Prints dr_no and dr_name first rather than in declaration order, with strings in quotes
        // and desk_qty and orderAmt bare. An unset orderAmt shows as orderAmt=0.0 through Java's
        // double-to-string conversion.
        return "saleDesk{" +
                "dr_no='" + dr_no + '\'' +
                ", dr_name='" + dr_name + '\'' +
                ", man_nums='" + man_nums + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", softid='" + softid + '\'' +
                ", main_flag='" + main_flag + '\'' +
                ", desk_qty=" + desk_qty +
                ", desk_status='" + desk_status + '\'' +
                ", cash_total='" + cash_total + '\'' +
                ", service_amt='" + service_amt + '\'' +
                ", mincons_amt='" + mincons_amt + '\'' +
                ", cover_amt='" + cover_amt + '\'' +
                ", olddr_no='" + olddr_no + '\'' +
                ", tmpdr_name='" + tmpdr_name + '\'' +
                ", desk_date='" + desk_date + '\'' +
                ", service_price='" + service_price + '\'' +
                ", cover_price='" + cover_price + '\'' +
                ", sign_time='" + sign_time + '\'' +
                ", order_no='" + order_no + '\'' +
                ", foodprint='" + foodprint + '\'' +
                ", orderAmt=" + orderAmt +
                '}';
    }
}
