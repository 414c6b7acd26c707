/*
 * Holds one set of price and promotion values for an item: sale prices, member price tiers, room
 * and table prices, text flags, and the item's id and size. Each value has a plain getter and
 * setter, with no checks and no derived values. Every price is a primitive double, so a price that
 * was never set reads back as 0.0 and looks the same as a real zero price. toString lists every
 * field in declaration order, quoting text fields and leaving numbers and the nested vip_typeinfo
 * unquoted.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class GetPromoPriceEntry {
    private double  big_saleprc;
    private double  sale_prc;
    /**
     * softid is an int here, while GetPosSale keeps softid as a String, so a value moved between
     * the two needs converting.
     */
    private int softid;
    /**
     * The field name starts with a capital letter, but its accessors are getBranchNo and
     * setBranchNo, so tools that read fields and tools that read getters can see different names.
     */
    private String BranchNo;///门店编号
    /**
     * This is a primitive boolean, so it is false until set, and its getter follows the is-prefix
     * rule for booleans, giving the name isIs_integral.
     */
    private boolean is_integral;///是否将商品积分计入流水
    private String itemcs_flag;///商品促销标识
    private String unitType;////默认促销商品规格
    private String viptype_no;////会员类型编号
    /**
     * The conversion rate is kept as text, not as a number, so callers must parse it before using
     * it in any calculation.
     */
    private String unit_factor;///转化率
    private String zk_flag;///是否计入拆扣
    /**
     * The member prices come in pairs, a base value and a big_ prefixed value, and nothing here
     * keeps each pair in step; every field is set on its own.
     */
    private double vip_prc;///会员价
    private double big_vipprc;////大单位会员价
    private double vip_prc2;//会员拆扣价
    private double big_vipprc2;///大单位会员拆扣价
    private double vip_prc3;///会员积分价
    private double big_vipprc3;///大单位会员积分价
    private double vipdesk_prc;//会员开台价
    private double house_prc;///包厢价
    private double viphouse_prc;///会员包厢价
    private String drtype_no;///餐台类型
    /**
     * This is a primitive int, so an entry whose item id was never set reads as 0.
     */
    private int item_id;//商品id
    private String item_size;///商品规格
    /**
     * The field has the same name as its type; Java keeps type names and variable names apart, so
     * the declaration and getVip_typeinfo both compile as written.
     */
    private vip_typeinfo vip_typeinfo;///会员类型信息

    public double getBig_saleprc() {
        return big_saleprc;
    }

    public void setBig_saleprc(double big_saleprc) {
        this.big_saleprc = big_saleprc;
    }

    public double getSale_prc() {
        return sale_prc;
    }
    public void setSale_prc(double sale_prc) {
        this.sale_prc = sale_prc;
    }

    public int getSoftid() {
        return softid;
    }

    public void setSoftid(int softid) {
        this.softid = softid;
    }

    public String getBranchNo() {
        return BranchNo;
    }

    public void setBranchNo(String BranchNo) {
        this.BranchNo = BranchNo;
    }

    public boolean isIs_integral() {
        return is_integral;
    }

    public void setIs_integral(boolean is_integral) {
        this.is_integral = is_integral;
    }

    public String getItemcs_flag() {
        return itemcs_flag;
    }

    public void setItemcs_flag(String itemcs_flag) {
        this.itemcs_flag = itemcs_flag;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getViptype_no() {
        return viptype_no;
    }

    public void setViptype_no(String viptype_no) {
        this.viptype_no = viptype_no;
    }

    public String getUnit_factor() {
        return unit_factor;
    }

    public void setUnit_factor(String unit_factor) {
        this.unit_factor = unit_factor;
    }

    public String getZk_flag() {
        return zk_flag;
    }

    public void setZk_flag(String zk_flag) {
        this.zk_flag = zk_flag;
    }

    public double getVip_prc() {
        return vip_prc;
    }

    public void setVip_prc(double vip_prc) {
        this.vip_prc = vip_prc;
    }

    public double getBig_vipprc() {
        return big_vipprc;
    }

    public void setBig_vipprc(double big_vipprc) {
        this.big_vipprc = big_vipprc;
    }

    public double getVip_prc2() {
        return vip_prc2;
    }

    public void setVip_prc2(double vip_prc2) {
        this.vip_prc2 = vip_prc2;
    }

    public double getBig_vipprc2() {
        return big_vipprc2;
    }

    public void setBig_vipprc2(double big_vipprc2) {
        this.big_vipprc2 = big_vipprc2;
    }

    public double getVip_prc3() {
        return vip_prc3;
    }

    public void setVip_prc3(double vip_prc3) {
        this.vip_prc3 = vip_prc3;
    }

    public double getBig_vipprc3() {
        return big_vipprc3;
    }

    public void setBig_vipprc3(double big_vipprc3) {
        this.big_vipprc3 = big_vipprc3;
    }

    public double getVipdesk_prc() {
        return vipdesk_prc;
    }

    public void setVipdesk_prc(double vipdesk_prc) {
        this.vipdesk_prc = vipdesk_prc;
    }

    public double getHouse_prc() {
        return house_prc;
    }

    public void setHouse_prc(double house_prc) {
        this.house_prc = house_prc;
    }

    public double getViphouse_prc() {
        return viphouse_prc;
    }

    public void setViphouse_prc(double viphouse_prc) {
        this.viphouse_prc = viphouse_prc;
    }

    public String getDrtype_no() {
        return drtype_no;
    }

    public void setDrtype_no(String drtype_no) {
        this.drtype_no = drtype_no;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_size() {
        return item_size;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
    }

    public vip_typeinfo getVip_typeinfo() {
        return vip_typeinfo;
    }

    public void setVip_typeinfo(vip_typeinfo newVipTypeinfo) {
        this.vip_typeinfo = newVipTypeinfo;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and numbers are not, so a null text field
        // prints as the quoted word null, for example BranchNo='null'.
        return "GetPromoPriceEntry{" +
                "big_saleprc=" + big_saleprc +
                ", sale_prc=" + sale_prc +
                ", softid=" + softid +
                ", BranchNo='" + BranchNo + '\'' +
                ", is_integral=" + is_integral +
                ", itemcs_flag='" + itemcs_flag + '\'' +
                ", unitType='" + unitType + '\'' +
                ", viptype_no='" + viptype_no + '\'' +
                ", unit_factor='" + unit_factor + '\'' +
                ", zk_flag='" + zk_flag + '\'' +
                ", vip_prc=" + vip_prc +
                ", big_vipprc=" + big_vipprc +
                ", vip_prc2=" + vip_prc2 +
                ", big_vipprc2=" + big_vipprc2 +
                ", vip_prc3=" + vip_prc3 +
                ", big_vipprc3=" + big_vipprc3 +
                ", vipdesk_prc=" + vipdesk_prc +
                ", house_prc=" + house_prc +
                ", viphouse_prc=" + viphouse_prc +
                ", drtype_no='" + drtype_no + '\'' +
                ", item_id=" + item_id +
                ", item_size='" + item_size + '\'' +
                ", vip_typeinfo=" + vip_typeinfo +
                '}';
    }
}
