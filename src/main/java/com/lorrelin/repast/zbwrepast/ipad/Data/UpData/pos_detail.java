/*
 * Carries one record's values as a mutable bean: every field is private, each setter is a plain
 * assignment, and no method checks, trims or converts what it is given. Child objects of type
 * pos_detailcs hang off the posDetails list, so one object and its list form a small tree that
 * Java serialization writes and reads in one piece. Number-like values are split between String
 * fields, which start as null, and double or int fields, which start at zero, so callers must
 * parse or format when moving a value from one kind to the other. clone makes a shallow copy that
 * shares the child list, and toString dumps the state for logging.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone() in clone succeed; without it Object.clone
 * would throw CloneNotSupportedException. Serializable reaches the whole object graph, so the list
 * held in posDetails and every element in it must be serializable too, which ArrayList and
 * pos_detailcs are.
 */
public class pos_detail implements Serializable, Cloneable{
    /**
     * Kept fixed so that serialized objects stay readable after fields are added or removed; Java
     * serialization then gives fields missing from the stream their default values and skips
     * stream fields the class no longer has. Changing it makes every previously written form fail
     * to load with InvalidClassException.
     */
    private static final long serialVersionUID = 3269077845693537640L;

    /**
     * Set to false explicitly, which is also the default for a boolean field. It is the one field
     * that toString does not print, so its value cannot be read from that output.
     */
    private boolean isUpFlag =  false;
    /**
     * Starts at 0 like the other int fields; its setter takes any int, negative values included.
     */
    private int bizType;
    /**
     * Exposed as getiPageIndex and setiPageIndex, which bean-style introspection reads as a
     * property named iPageIndex. Nothing here checks the page values, so a page size of 0 or a
     * negative index is stored as given.
     */
    private int iPageIndex;
    private int iPageSize;
    /**
     * org_range and add_range are doubles here but Strings in pos_detailcs. Copying between a
     * parent and a child therefore needs String.valueOf in one direction and Double.parseDouble in
     * the other, and parseDouble throws NumberFormatException on text such as "" and
     * NullPointerException on null.
     */
    private double org_range;
    private double add_range;

    public double getOrg_range() {
        return org_range;
    }

    public void setOrg_range(double org_range) {
        this.org_range = org_range;
    }

    public double getAdd_range() {
        return add_range;
    }

    public void setAdd_range(double add_range) {
        this.add_range = add_range;
    }

    public String getIs_itemcs2() {
        return is_itemcs2;
    }

    public void setIs_itemcs2(String is_itemcs2) {
        this.is_itemcs2 = is_itemcs2;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    /**
     * With this getter and setHCEdit as the accessor pair, bean introspection reports a boolean
     * property named HCEdit. Its first two letters are capitals, so the name is not lower-cased.
     */
    public boolean isHCEdit() {
        return isHCEdit;
    }

    /**
     * The parameter HCEdit and the field isHCEdit have different names, so the bare assignment
     * reaches the field without needing this.
     */
    public void setHCEdit(boolean HCEdit) {
        isHCEdit = HCEdit;
    }

    private boolean isHCEdit;

    public String getItem_flag() {
        return item_flag;
    }

    public void setItem_flag(String item_flag) {
        this.item_flag = item_flag;
    }

    private String item_flag;
    /**
     * Bean introspection reports this accessor pair as a property named saleTmpFind, although the
     * field itself starts with a capital letter.
     */
    public boolean isSaleTmpFind() {
        return SaleTmpFind;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, and that is what
     * makes the bare assignment write the field. If the parameter were renamed to SaleTmpFind, the
     * line would assign the parameter to itself and the field would stay unchanged.
     */
    public void setSaleTmpFind(boolean saleTmpFind) {
        SaleTmpFind = saleTmpFind;
    }

    private boolean SaleTmpFind;
    /**
     * A double that starts at 0.0, so a fresh object reads a discount of 0 while the String price
     * fields beside it read null.
     */
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    private double discount;

    public String getZk_flag() {
        return zk_flag;
    }

    public void setZk_flag(String zk_flag) {
        this.zk_flag = zk_flag;
    }

    private String zk_flag;
    private String cls_no;

    public String getCls_no() {
        return cls_no;
    }

    public void setCls_no(String cls_no) {
        this.cls_no = cls_no;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    private String cls_name;
    private String sale_status;

    public String getSale_status() {
        return sale_status;
    }

    public void setSale_status(String sale_status) {
        this.sale_status = sale_status;
    }

    public String getSale_memo() {
        return sale_memo;
    }

    public void setSale_memo(String sale_memo) {
        this.sale_memo = sale_memo;
    }

    private String sale_memo;

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    /**
     * Time values such as this one are plain Strings; this class neither parses them nor checks
     * their format, so any text is accepted.
     */
    private String sign_time;
    public String getGive_flag() {
        return give_flag;
    }

    public void setGive_flag(String give_flag) {
        this.give_flag = give_flag;
    }

    private String give_flag;
    public String getOrder_man() {
        return order_man;
    }

    public void setOrder_man(String order_man) {
        this.order_man = order_man;
    }

    private String order_man;


    public String getSelforder_flag() {
        return selforder_flag;
    }

    public void setSelforder_flag(String selforder_flag) {
        this.selforder_flag = selforder_flag;
    }

    private String selforder_flag;

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    private String order_time;

    public String getOrder_jh() {
        return order_jh;
    }

    public void setOrder_jh(String order_jh) {
        this.order_jh = order_jh;
    }

    private String order_jh;

    /**
     * final_qty and orgsale_qty are doubles and start at 0.0, while give_qty and sub_qty are
     * Strings that start as null. Sums that mix them need parsing first.
     */
    public double getFinal_qty() {
        return final_qty;
    }

    public void setFinal_qty(double final_qty) {
        this.final_qty = final_qty;
    }

    private double final_qty;

    public String getCsprn_flag() {
        return csprn_flag;
    }

    public void setCsprn_flag(String csprn_flag) {
        this.csprn_flag = csprn_flag;
    }

    private String csprn_flag;
    public String getItem_size() {
        return item_size;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
    }

    private String item_size;

    public String getCurrentprc_flag() {
        return currentprc_flag;
    }

    public void setCurrentprc_flag(String currentprc_flag) {
        this.currentprc_flag = currentprc_flag;
    }

    private String currentprc_flag;
    public String getMany_flag() {
        return many_flag;
    }

    public void setMany_flag(String many_flag) {
        this.many_flag = many_flag;
    }

    private String many_flag;

    public String getItemcs_flag() {
        return itemcs_flag;
    }

    public void setItemcs_flag(String itemcs_flag) {
        this.itemcs_flag = itemcs_flag;
    }

    private String itemcs_flag;

    public String getWeigh_flag() {
        return weigh_flag;
    }

    public void setWeigh_flag(String weigh_flag) {
        this.weigh_flag = weigh_flag;
    }

    private String weigh_flag;

    /**
     * Returns the stored list itself, not a copy. Adding or removing through the result changes
     * this object, and after clone it changes the copy as well, because both share the same list.
     */
    public List<pos_detailcs> getPosDetails() {
        return posDetails;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here. Passing null makes getPosDetails return null and toString print posDetails=null. A
     * list type that is not Serializable makes serializing this object throw.
     */
    public void setPosDetails(List<pos_detailcs> posDetails) {
        this.posDetails = posDetails;
    }

    /**
     * Starts as an empty ArrayList, so callers can add children to a fresh object at once without
     * a null check.
     */
    private List<pos_detailcs> posDetails = new ArrayList<>();
    public double getAdd_amt() {
        return add_amt;
    }

    public void setAdd_amt(double add_amt) {
        this.add_amt = add_amt;
    }

    private double add_amt;

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    private String branch_no;


    public String getCm_id() {
        return cm_id;
    }

    public void setCm_id(String cm_id) {
        this.cm_id = cm_id;
    }

    // 套餐编号
    private String cm_id;

    public String getColor_id() {
        return color_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    private String color_id;

    public String getCook_man() {
        return cook_man;
    }

    public void setCook_man(String cook_man) {
        this.cook_man = cook_man;
    }

    private String cook_man;
    public String getCookprn_flag() {
        return cookprn_flag;
    }

    public void setCookprn_flag(String cookprn_flag) {
        this.cookprn_flag = cookprn_flag;
    }

    private String cookprn_flag;

    /**
     * Amounts and prices such as this one are Strings, so an unset value is null rather than 0,
     * and arithmetic needs Double.parseDouble or BigDecimal first.
     */
    public String getCost_amt() {
        return cost_amt;
    }

    public void setCost_amt(String cost_amt) {
        this.cost_amt = cost_amt;
    }

    private String cost_amt;
    public String getCost_prc() {
        return cost_prc;
    }

    public void setCost_prc(String cost_prc) {
        this.cost_prc = cost_prc;
    }

    // 成本价
    private String cost_prc;

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    private String dr_no;

    public String getGive_qty() {
        return give_qty;
    }

    public void setGive_qty(String give_qty) {
        this.give_qty = give_qty;
    }

    private String give_qty;   // 赠送量

    public String getHasten_nums() {
        return hasten_nums;
    }

    public void setHasten_nums(String hasten_nums) {
        this.hasten_nums = hasten_nums;
    }

    private String hasten_nums; // 菜催要次数

    public String getHasten_time() {
        return hasten_time;
    }

    public void setHasten_time(String hasten_time) {
        this.hasten_time = hasten_time;
    }

    private String hasten_time;// 菜催要最后提时间
    public String getInput_bar() {
        return input_bar;
    }

    public void setInput_bar(String input_bar) {
        this.input_bar = input_bar;
    }

    private String input_bar;  // 编号

    public String getIs_itemcs() {
        return is_itemcs;
    }

    public void setIs_itemcs(String is_itemcs) {
        this.is_itemcs = is_itemcs;
    }

    private String is_itemcs; // 口味
    private String is_itemcs2;

    public String getIs_print() {
        return is_print;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    private String is_print; // 是否打印

    /**
     * The field is named IsEdit but the accessors are isEdit and setEdit, so bean introspection
     * reports a boolean property named edit.
     */
    public boolean isEdit() {
        return IsEdit;
    }

    public void setEdit(boolean edit) {
        IsEdit = edit;
    }

    private boolean IsEdit;  // 是否可以修改

    /**
     * Bean introspection reads isNew and setNew as a boolean property named new. Because the
     * setter's parameter is aNew, the bare assignment reaches the field.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    private boolean isNew;  // 是否是新添加

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    private String item_id;

    public String getMl_amt() {
        return ml_amt;
    }

    public void setMl_amt(String ml_amt) {
        this.ml_amt = ml_amt;
    }

    private String ml_amt;
    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    private String oper_date;

    public String getOrg_amt() {
        return org_amt;
    }

    public void setOrg_amt(String org_amt) {
        this.org_amt = org_amt;
    }

    private String org_amt;

    public String getOrg_prc() {
        return org_prc;
    }

    public void setOrg_prc(String org_prc) {
        this.org_prc = org_prc;
    }

    private String org_prc;


    public String getOrg_sort() {
        return org_sort;
    }

    public void setOrg_sort(String org_sort) {
        this.org_sort = org_sort;
    }

    private String org_sort;

    public double getOrgsale_qty() {
        return orgsale_qty;
    }

    public void setOrgsale_qty(double orgsale_qty) {
        this.orgsale_qty = orgsale_qty;
    }

    private double orgsale_qty; // 原销售量

    public String getPost_flag() {
        return post_flag;
    }

    public void setPost_flag(String post_flag) {
        this.post_flag = post_flag;
    }

    private String post_flag;


    /**
     * The method and the field share the name isUpFlag, which Java allows because methods and
     * fields live in separate namespaces. Bean introspection reports the property as upFlag.
     */
    public boolean isUpFlag() {
        return isUpFlag;
    }

    public void setUpFlag(boolean upFlag) {
        isUpFlag = upFlag;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    private String post_time;

    public String getPower_id() {
        return power_id;
    }

    public void setPower_id(String power_id) {
        this.power_id = power_id;
    }

    private String power_id;


    public String getReal_amt() {
        return real_amt;
    }

    public void setReal_amt(String real_amt) {
        this.real_amt = real_amt;
    }

    private String real_amt;
    public String getReal_prc() {
        return real_prc;
    }

    public void setReal_prc(String real_prc) {
        this.real_prc = real_prc;
    }

    private String real_prc;


    public String getRet_memo() {
        return ret_memo;
    }

    public void setRet_memo(String ret_memo) {
        this.ret_memo = ret_memo;
    }

    private String ret_memo;
    /**
     * ret_qty is an int while orgsale_qty and final_qty are doubles. Moving a double into it needs
     * a cast, which truncates toward zero; for example, (int) 1.5 gives 1 and (int) -1.5 gives -1.
     */
    public int getRet_qty() {
        return ret_qty;
    }

    public void setRet_qty(int ret_qty) {
        this.ret_qty = ret_qty;
    }

    private int ret_qty;

    public String getSale_man() {
        return sale_man;
    }

    public void setSale_man(String sale_man) {
        this.sale_man = sale_man;
    }


    private String sale_man;

    public String getSell_way() {
        return sell_way;
    }

    public void setSell_way(String sell_way) {
        this.sell_way = sell_way;
    }

    private String sell_way;

    public String getSend_flag() {
        return send_flag;
    }

    public void setSend_flag(String send_flag) {
        this.send_flag = send_flag;
    }





    private String send_flag;



    public String getSend_man() {
        return send_man;
    }

    public void setSend_man(String send_man) {
        this.send_man = send_man;
    }



    private String send_man;


    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }




    private String send_time;


    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }



    private String sheet_no;

    public String getSheet_sort() {
        return sheet_sort;
    }

    public void setSheet_sort(String sheet_sort) {
        this.sheet_sort = sheet_sort;
    }



    /**
     * Sort values are held as text, so ordering by them with String comparison compares character
     * by character: "10" comes before "9".
     */
    private String sheet_sort;

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }


    private String softid;

    public String getSpec_sheet() {
        return spec_sheet;
    }

    public void setSpec_sheet(String spec_sheet) {
        this.spec_sheet = spec_sheet;
    }



    private String spec_sheet;

    public String getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(String spec_type) {
        this.spec_type = spec_type;
    }


    private String spec_type;

    public String getSub_qty() {
        return sub_qty;
    }

    public void setSub_qty(String sub_qty) {
        this.sub_qty = sub_qty;
    }

    private String sub_qty;

    public String getTmpitem_flag() {
        return tmpitem_flag;
    }

    public void setTmpitem_flag(String tmpitem_flag) {
        this.tmpitem_flag = tmpitem_flag;
    }

    private String tmpitem_flag;  // 临时商品标识

    public String getTmpitem_name() {
        return tmpitem_name;
    }

    public void setTmpitem_name(String tmpitem_name) {
        this.tmpitem_name = tmpitem_name;
    }

    private String tmpitem_name; // 临时商品名称



    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    //购方编号
    private String unit_no;

    public String getUnit_pack() {
        return unit_pack;
    }

    public void setUnit_pack(String unit_pack) {
        this.unit_pack = unit_pack;
    }

    private String unit_pack;// 规格

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }


    private String unit_type; // 开票方式

    public String getVip_integral() {
        return vip_integral;
    }

    public void setVip_integral(String vip_integral) {
        this.vip_integral = vip_integral;
    }

    private String vip_integral;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    private String item_name;
    /**
     * Relies on Object.clone, which copies each field's value. Primitives are duplicated, but
     * posDetails and every String field point to the same objects as in the original. Strings
     * cannot change, but the list can: with two children, clone().getPosDetails().add(x) leaves
     * the original with three. Give the copy its own list through setPosDetails when the two must
     * differ. The throws clause remains, so callers must still catch or declare
     * CloneNotSupportedException, even though Cloneable is implemented.
     */
    @Override
    public pos_detail clone() throws CloneNotSupportedException {
        return (pos_detail) super.clone();
    }

    public String getItem_name2() {
        return item_name2;
    }

    public void setItem_name2(String item_name2) {
        this.item_name2 = item_name2;
    }

    private String item_name2;
    /**
     * Bean introspection reads isCheck and setCheck as a boolean property named check.
     */
    private boolean isCheck;
    private String kwAndzf;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getKwAndzf() {
        return kwAndzf;
    }

    public void setKwAndzf(String kwAndzf) {
        this.kwAndzf = kwAndzf;
    }

    /**
     * Builds the text by string concatenation, so a null String field prints as 'null' in quotes,
     * which looks the same as a field holding the text null. posDetails goes through the list's
     * own toString; for an ArrayList that nests each child's pos_detailcs text in brackets, as in
     * posDetails=[pos_detailcs{...}, pos_detailcs{...}], and an empty list prints []. Every field
     * except isUpFlag is printed.
     */
    @Override
    public String toString() {
        return "pos_detail{" +
                "softid='" + softid + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sheet_sort='" + sheet_sort + '\'' +
                ", oper_date='" + oper_date + '\'' +
                ", item_id='" + item_id + '\'' +
                ", item_name='" + item_name + '\'' +
                ", item_name2='" + item_name2 + '\'' +
                ", isCheck=" + isCheck +
                ", kwAndzf='" + kwAndzf + '\'' +
                ", input_bar='" + input_bar + '\'' +
                ", sell_way='" + sell_way + '\'' +
                ", unit_type='" + unit_type + '\'' +
                ", unit_no='" + unit_no + '\'' +
                ", unit_pack='" + unit_pack + '\'' +
                ", sub_qty='" + sub_qty + '\'' +
                ", org_prc='" + org_prc + '\'' +
                ", real_prc='" + real_prc + '\'' +
                ", org_amt='" + org_amt + '\'' +
                ", org_range=" + org_range +
                ", add_range=" + add_range +
                ", real_amt='" + real_amt + '\'' +
                ", spec_type='" + spec_type + '\'' +
                ", spec_sheet='" + spec_sheet + '\'' +
                ", vip_integral='" + vip_integral + '\'' +
                ", sale_man='" + sale_man + '\'' +
                ", ml_amt='" + ml_amt + '\'' +
                ", power_id='" + power_id + '\'' +
                ", cost_prc='" + cost_prc + '\'' +
                ", cost_amt='" + cost_amt + '\'' +
                ", is_itemcs='" + is_itemcs + '\'' +
                ", is_print='" + is_print + '\'' +
                ", color_id='" + color_id + '\'' +
                ", is_itemcs2='" + is_itemcs2 + '\'' +
                ", cm_id='" + cm_id + '\'' +
                ", add_amt=" + add_amt +
                ", dr_no='" + dr_no + '\'' +
                ", send_flag='" + send_flag + '\'' +
                ", send_time='" + send_time + '\'' +
                ", send_man='" + send_man + '\'' +
                ", cook_man='" + cook_man + '\'' +
                ", cookprn_flag='" + cookprn_flag + '\'' +
                ", hasten_nums='" + hasten_nums + '\'' +
                ", hasten_time='" + hasten_time + '\'' +
                ", post_flag='" + post_flag + '\'' +
                ", post_time='" + post_time + '\'' +
                ", tmpitem_flag='" + tmpitem_flag + '\'' +
                ", tmpitem_name='" + tmpitem_name + '\'' +
                ", give_qty='" + give_qty + '\'' +
                ", orgsale_qty=" + orgsale_qty +
                ", ret_qty=" + ret_qty +
                ", final_qty=" + final_qty +
                ", org_sort='" + org_sort + '\'' +
                ", IsEdit=" + IsEdit +
                ", branch_no='" + branch_no + '\'' +
                ", isNew=" + isNew +
                ", ret_memo='" + ret_memo + '\'' +
                ", item_size='" + item_size + '\'' +
                ", currentprc_flag='" + currentprc_flag + '\'' +
                ", many_flag='" + many_flag + '\'' +
                ", itemcs_flag='" + itemcs_flag + '\'' +
                ", weigh_flag='" + weigh_flag + '\'' +
                ", csprn_flag='" + csprn_flag + '\'' +
                ", sale_memo='" + sale_memo + '\'' +
                ", sign_time='" + sign_time + '\'' +
                ", give_flag='" + give_flag + '\'' +
                ", order_man='" + order_man + '\'' +
                ", selforder_flag='" + selforder_flag + '\'' +
                ", order_time='" + order_time + '\'' +
                ", order_jh='" + order_jh + '\'' +
                ", sale_status='" + sale_status + '\'' +
                ", cls_no='" + cls_no + '\'' +
                ", cls_name='" + cls_name + '\'' +
                ", item_flag='" + item_flag + '\'' +
                ", SaleTmpFind=" + SaleTmpFind +
                ", discount=" + discount +
                ", zk_flag='" + zk_flag + '\'' +
                ", isHCEdit=" + isHCEdit +
                ", bizType=" + bizType +
                ", iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", posDetails=" + posDetails +
                '}';
    }

    /**
     * Only returns the constant. Java serialization reads the private static field directly and
     * does not call this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
