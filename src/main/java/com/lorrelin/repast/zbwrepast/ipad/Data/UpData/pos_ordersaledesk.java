/*
 * Carries one desk record's values as nine strings, through getter and setter pairs that return
 * and assign the fields with no checks; toString lists all nine fields in declaration order. It
 * does not implement Serializable, unlike pos_saledesk, pos_master and pos_pay, so Java
 * serialization of an object graph that holds one throws NotSerializableException.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

public class pos_ordersaledesk {
    /**
     * Named cash_tot and typed String, while pos_saledesk uses cash_total as a double. Mapping one
     * to the other needs both the rename and Double.parseDouble.
     */
    private String cash_tot ;//收款金额
    private String softid ;
    private String sheet_no ;//单号 id
    private String dr_no ;//	餐位
    /**
     * String here but int in pos_saledesk. Integer.parseInt("4") gives 4, and null or non-numeric
     * text throws NumberFormatException.
     */
    private String man_nums ;// 人数
    /**
     * Compared as text, so to any equals check "10" and "010" are different states.
     */
    private String desk_status ;//	就餐状态  10-正在选择 30-买单结束
    private String service_amt ;//服务费
    private String min_man ;//	最小消费人数
    private String main_flag ;// 主副标志

    public String getCash_tot() {
        return cash_tot;
    }

    public void setCash_tot(String cash_tot) {
        this.cash_tot = cash_tot;
    }

    public String getDesk_status() {
        return desk_status;
    }

    public void setDesk_status(String desk_status) {
        this.desk_status = desk_status;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getMain_flag() {
        return main_flag;
    }

    public void setMain_flag(String main_flag) {
        this.main_flag = main_flag;
    }

    public String getMan_nums() {
        return man_nums;
    }

    public void setMan_nums(String man_nums) {
        this.man_nums = man_nums;
    }

    public String getMin_man() {
        return min_man;
    }

    public void setMin_man(String min_man) {
        this.min_man = min_man;
    }

    public String getService_amt() {
        return service_amt;
    }

    public void setService_amt(String service_amt) {
        this.service_amt = service_amt;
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

    @Override
    public String toString() {
        return "pos_ordersaledesk{" +
                "cash_tot='" + cash_tot + '\'' +
                ", softid='" + softid + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", man_nums='" + man_nums + '\'' +
                ", desk_status='" + desk_status + '\'' +
                ", service_amt='" + service_amt + '\'' +
                ", min_man='" + min_man + '\'' +
                ", main_flag='" + main_flag + '\'' +
                '}';
    }
}
