/*
 * Holds one menu dish as a serializable, cloneable record. Catalog values such as codes, names,
 * flags and prices are stored as plain strings. Next to them sit ordering state (quantity, weight,
 * page totals, change flags) and the dish's selections for set meals, kept in the nested
 * custom_bi_item and DuoChiBean holders. Those holders keep Android sparse arrays in transient
 * fields and write them by hand through the shared static helpers at the bottom, which mark a null
 * array with a -1 count. clone() makes a shallow copy, so a copy shares every list and the
 * firstOrder reference with its source.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.DownData;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.lorrelin.repast.zbwrepast.ipad.Data.Data.DetailSize;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜品
 */
public class  bi_item implements Serializable , Cloneable {
    //    item_flag==1；主菜品  2=套菜，3 子菜品(子套餐菜品),4 多吃套餐菜品
    private String softid, item_id, cls_no, brand_no, item_flag, item_barcode, item_name, Post_time, py_code, unit_no, maxunit_no, unit_factor, item_size, in_prc, sale_prc, org_sale_prc, vipdesk_prc, togo_prc, house_prc,
            viphouse_prc, dist_prc, sup_no, item_status, integral_rate, sale_flag, stock_flag, zk_flag, item_sort, product_area, do_time,
            snack_flag, foodcssc_flag, big_barcode, big_inprc, big_saleprc, big_vipprc, dcb_no, last_date, sale_man, sale_name;
    /**
     * Holds a single picture string alongside bi_pic_list; the two are independent fields and
     * nothing here keeps them consistent.
     */
    private String bi_pic;
    private List<String> bi_pic_list;
    /**
     * Defaults to false and is read by both isIspic() and ispic(), so either accessor sees the
     * same value.
     */
    private boolean ispic;
    /**
     * Unlike the other boolean flags in this class, this one starts as true, so a new instance
     * reports isX() == true until setX(false) is called.
     */
    private boolean isX = true;

    public boolean isX() {
        return isX;
    }

    /**
     * Plain assignment; nothing else in the class reads isX, so the value matters only to callers.
     */
    public void setX(boolean x) {
        isX = x;
    }

    public String getSale_man() {
        return sale_man;
    }

    public void setSale_man(String sale_man) {
        this.sale_man = sale_man;
    }

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    /**
     * An int holder that defaults to 0; it goes through default serialization but does not appear
     * in toString().
     */
    private int BiSizeNum;

    public int getBiSizeNum() {
        return BiSizeNum;
    }

    public void setBiSizeNum(int biSizeNum) {
        BiSizeNum = biSizeNum;
    }

    //是整盘还是零碎
    private boolean isYiPanFlag = false;

    /**
     * Returns the stored flag only; it defaults to false and nothing in this class derives it from
     * other fields.
     */
    public boolean isYiPanFlag() {
        return isYiPanFlag;
    }

    public void setYiPanFlag(boolean yiPanFlag) {
        isYiPanFlag = yiPanFlag;
    }

    /**
     * Returns the value set through setBase_unit_no; it is not derived from unit_no or unit_factor
     * in this class.
     */
    public String getBase_unit_no() {
        return base_unit_no;
    }

    public void setBase_unit_no(String base_unit_no) {
        this.base_unit_no = base_unit_no;
    }

    public String getBase_unit_sale_prc() {
        return base_unit_sale_prc;
    }

    public void setBase_unit_sale_prc(String base_unit_sale_prc) {
        this.base_unit_sale_prc = base_unit_sale_prc;
    }

    /**
     * Returns the stored total as is; this class never recomputes it from sale_prc or Number, so
     * callers must keep it current through setPageTotalMoney.
     */
    public double getPageTotalMoney() {
        return pageTotalMoney;
    }

    public void setPageTotalMoney(double pageTotalMoney) {
        this.pageTotalMoney = pageTotalMoney;
    }

    public double getPageTotalAdd_amt() {
        return pageTotalAdd_amt;
    }

    public void setPageTotalAdd_amt(double pageTotalAdd_amt) {
        this.pageTotalAdd_amt = pageTotalAdd_amt;
    }

    /**
     * Both totals start at 0 and are separate from the string price fields, so updating sale_prc
     * does not change them and vice versa.
     */
    private double pageTotalMoney = 0;//点菜后总价
    private double pageTotalAdd_amt = 0;//点菜后加价金额

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this item, and also
     * any clone made from it.
     */
    public List<custom_bi_item> getTaoCanBeanList() {
        return taoCanBeanList;
    }

    /**
     * Replaces the list reference; passing null removes the empty-list default and later callers
     * of getTaoCanBeanList would then receive null.
     */
    public void setTaoCanBeanList(List<custom_bi_item> taoCanBeanList) {
        this.taoCanBeanList = taoCanBeanList;
    }

    /**
     * Starts as an empty ArrayList so a new item can be added to at once; each element is a
     * custom_bi_item whose own writeObject/readObject carry its transient sparse arrays.
     */
    private List<custom_bi_item> taoCanBeanList = new ArrayList<>();//本地套餐传递各个选菜时数据
    /**
     * Starts empty like taoCanBeanList; each DuoChiBean element serializes its sparse arrays by
     * hand, so the whole list can go through one ObjectOutputStream.
     */
    private List<DuoChiBean> duoChiBeanList = new ArrayList<>();//多吃套餐数据集合

    public List<DuoChiBean> getDuoChiBeanList() {
        return duoChiBeanList;
    }

    public void setDuoChiBeanList(List<DuoChiBean> duoChiBeanList) {
        this.duoChiBeanList = duoChiBeanList;
    }

    //多吃套餐 返回菜品时第一次点的菜品
    private bi_item firstOrder;

    /**
     * The referenced item is serialized along with this one and printed in full inside toString(),
     * so output nests one bi_item inside another.
     */
    public bi_item getFirstOrder() {
        return firstOrder;
    }

    /**
     * Stores the reference without copying; later changes to the passed item show through
     * getFirstOrder().
     */
    public void setFirstOrder(bi_item firstOrder) {
        this.firstOrder = firstOrder;
    }


    public String getTaoCanTitle() {
        return taoCanTitle;
    }

    public void setTaoCanTitle(String taoCanTitle) {
        this.taoCanTitle = taoCanTitle;
    }

    private String taoCanTitle; //套餐名

    public String getPos_detailcs_detail_add_amt() {
        return pos_detailcs_detail_add_amt;
    }

    public void setPos_detailcs_detail_add_amt(String pos_detailcs_detail_add_amt) {
        this.pos_detailcs_detail_add_amt = pos_detailcs_detail_add_amt;
    }

    public String getPos_detailcs_detail_cs_qty() {
        return pos_detailcs_detail_cs_qty;
    }

    public void setPos_detailcs_detail_cs_qty(String pos_detailcs_detail_cs_qty) {
        this.pos_detailcs_detail_cs_qty = pos_detailcs_detail_cs_qty;
    }

    public String getCsprn_flag() {
        return csprn_flag;
    }

    public void setCsprn_flag(String csprn_flag) {
        this.csprn_flag = csprn_flag;
    }

    /**
     * May return null, because kouweiList has no initializer and is only set through
     * setKouweiList.
     */
    public List<bi_taste> getKouweiList() {
        return kouweiList;
    }

    public void setKouweiList(List<bi_taste> kouweiList) {
        this.kouweiList = kouweiList;
    }

    public List<bi_taste> getZuofaList() {
        return zuofaList;
    }

    public void setZuofaList(List<bi_taste> zuofaList) {
        this.zuofaList = zuofaList;
    }

    /**
     * Neither list has a default, so both are null on a fresh instance; any list stored here must
     * be Serializable for writing this item to succeed.
     */
    private List<bi_taste> kouweiList;//点菜默认口味数组
    private List<bi_taste> zuofaList;//点菜默认做法数组

    /**
     * Starts as an empty ArrayList; the DetailSize elements are written by default serialization,
     * so that class must be Serializable too.
     */
    private List<DetailSize> sizeList = new ArrayList<>();

    public List<DetailSize> getSizeList() {
        return sizeList;
    }

    /**
     * Reads the same field as ispic(); both accessors return identical values.
     */
    public boolean isIspic() {
        return ispic;
    }

    public void setSizeList(List<DetailSize> sizeList) {
        this.sizeList = sizeList;
    }

    /**
     * Second accessor for the ispic field, identical in result to isIspic().
     */
    public boolean ispic() {
        return ispic;
    }

    public void setIspic(boolean ispic) {
        this.ispic = ispic;
    }

    /**
     * Number is a double starting at 0, so fractional quantities are possible; it is not linked to
     * weight_number here.
     */
    public double getNumber() {
        return Number;
    }

    /**
     * Sets only the count; pageTotalMoney is not recalculated from it here.
     */
    public void setNumber(double number) {
        Number = number;
    }

    public String getBi_pic() {
        return bi_pic;
    }

    public void setBi_pic(String bi_pic) {
        this.bi_pic = bi_pic;
    }

    public List<String> getBi_pic_list() {
        return bi_pic_list;
    }

    public void setBi_pic_list(List<String> bi_pic_list) {
        this.bi_pic_list = bi_pic_list;
    }

    /**
     * Returns the raw string; no parsing happens here, so null or non-numeric text reaches the
     * caller unchanged.
     */
    public String getOrg_sale_prc() {
        return org_sale_prc;
    }

    public void setOrg_sale_prc(String org_sale_prc) {
        this.org_sale_prc = org_sale_prc;
    }

    /**
     * base_prc is declared lower down with the other late fields; like every price here it is kept
     * as a string.
     */
    public String getBase_prc() {
        return base_prc;
    }

    public void setBase_prc(String base_prc) {
        this.base_prc = base_prc;
    }

    public String getBig_barcode() {
        return big_barcode;
    }

    public void setBig_barcode(String big_barcode) {
        this.big_barcode = big_barcode;
    }

    public String getBig_baseprc() {
        return big_baseprc;
    }

    public void setBig_baseprc(String big_baseprc) {
        this.big_baseprc = big_baseprc;
    }

    public String getBig_distprc() {
        return big_distprc;
    }

    public void setBig_distprc(String big_distprc) {
        this.big_distprc = big_distprc;
    }

    public String getBig_inprc() {
        return big_inprc;
    }

    public void setBig_inprc(String big_inprc) {
        this.big_inprc = big_inprc;
    }

    public String getBig_saleprc() {
        return big_saleprc;
    }

    public void setBig_saleprc(String big_saleprc) {
        this.big_saleprc = big_saleprc;
    }

    public String getBig_vipprc() {
        return big_vipprc;
    }

    public void setBig_vipprc(String big_vipprc) {
        this.big_vipprc = big_vipprc;
    }

    public String getBrand_no() {
        return brand_no;
    }

    public void setBrand_no(String brand_no) {
        this.brand_no = brand_no;
    }

    public String getCls_no() {
        return cls_no;
    }

    public void setCls_no(String cls_no) {
        this.cls_no = cls_no;
    }

    public String getCs_flag() {
        return cs_flag;
    }

    public void setCs_flag(String cs_flag) {
        this.cs_flag = cs_flag;
    }

    /**
     * Defaults to false; set by callers only, no method in this class changes it.
     */
    public boolean isChangeSalePrc() {
        return isChangeSalePrc;
    }

    public void setChangeSalePrc(boolean changeSalePrc) {
        isChangeSalePrc = changeSalePrc;
    }

    public boolean isChangeWeight() {
        return isChangeWeight;
    }

    public void setChangeWeight(boolean changeWeight) {
        isChangeWeight = changeWeight;
    }

    public String getMany_flag() {
        return many_flag;
    }

    public void setMany_flag(String many_flag) {
        this.many_flag = many_flag;
    }

    public String getCurrentprc_flag() {
        return currentprc_flag;
    }

    public void setCurrentprc_flag(String currentprc_flag) {
        this.currentprc_flag = currentprc_flag;
    }

    public String getDcb_flag() {
        return dcb_flag;
    }

    public void setDcb_flag(String dcb_flag) {
        this.dcb_flag = dcb_flag;
    }

    public String getDcb_no() {
        return dcb_no;
    }

    public void setDcb_no(String dcb_no) {
        this.dcb_no = dcb_no;
    }

    public String getDist_prc() {
        return dist_prc;
    }

    public void setDist_prc(String dist_prc) {
        this.dist_prc = dist_prc;
    }

    public String getDo_time() {
        return do_time;
    }

    public void setDo_time(String do_time) {
        this.do_time = do_time;
    }

    public String getFoodcssc_flag() {
        return foodcssc_flag;
    }

    public void setFoodcssc_flag(String foodcssc_flag) {
        this.foodcssc_flag = foodcssc_flag;
    }

    public String getHouse_prc() {
        return house_prc;
    }

    public void setHouse_prc(String house_prc) {
        this.house_prc = house_prc;
    }

    public String getIn_prc() {
        return in_prc;
    }

    public void setIn_prc(String in_prc) {
        this.in_prc = in_prc;
    }

    public String getIntegral_rate() {
        return integral_rate;
    }

    public void setIntegral_rate(String integral_rate) {
        this.integral_rate = integral_rate;
    }

    public String getItem_alias() {
        return item_alias;
    }

    public void setItem_alias(String item_alias) {
        this.item_alias = item_alias;
    }

    public String getItem_barcode() {
        return item_barcode;
    }

    public void setItem_barcode(String item_barcode) {
        this.item_barcode = item_barcode;
    }

    public String getItem_flag() {
        return item_flag;
    }

    /**
     * Stores the raw code string; the meanings of the values are listed beside the field
     * declarations, and nothing here checks the value.
     */
    public void setItem_flag(String item_flag) {
        this.item_flag = item_flag;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_memo() {
        return item_memo;
    }

    public void setItem_memo(String item_memo) {
        this.item_memo = item_memo;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_size() {
        return item_size;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
    }

    public String getItem_sort() {
        return item_sort;
    }

    public void setItem_sort(String item_sort) {
        this.item_sort = item_sort;
    }

    public String getItem_status() {
        return item_status;
    }

    public void setItem_status(String item_status) {
        this.item_status = item_status;
    }

    public String getItem_subno() {
        return item_subno;
    }

    public void setItem_subno(String item_subno) {
        this.item_subno = item_subno;
    }

    public String getItemcs_flag() {
        return itemcs_flag;
    }

    public void setItemcs_flag(String itemcs_flag) {
        this.itemcs_flag = itemcs_flag;
    }

    public String getLast_change() {
        return last_change;
    }

    public void setLast_change(String last_change) {
        this.last_change = last_change;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getMaxunit_no() {
        return maxunit_no;
    }

    public void setMaxunit_no(String maxunit_no) {
        this.maxunit_no = maxunit_no;
    }

    public String getOut_prc1() {
        return out_prc1;
    }

    public void setOut_prc1(String out_prc1) {
        this.out_prc1 = out_prc1;
    }

    public String getOut_prc2() {
        return out_prc2;
    }

    public void setOut_prc2(String out_prc2) {
        this.out_prc2 = out_prc2;
    }

    public String getOut_prc3() {
        return out_prc3;
    }

    public void setOut_prc3(String out_prc3) {
        this.out_prc3 = out_prc3;
    }

    public String getOut_prc4() {
        return out_prc4;
    }

    public void setOut_prc4(String out_prc4) {
        this.out_prc4 = out_prc4;
    }

    public String getOut_prc5() {
        return out_prc5;
    }

    public void setOut_prc5(String out_prc5) {
        this.out_prc5 = out_prc5;
    }

    public String getPrint_flag() {
        return print_flag;
    }

    public void setPrint_flag(String print_flag) {
        this.print_flag = print_flag;
    }

    public String getPrint_lable() {
        return print_lable;
    }

    public void setPrint_lable(String print_lable) {
        this.print_lable = print_lable;
    }

    public String getProduct_area() {
        return product_area;
    }

    public void setProduct_area(String product_area) {
        this.product_area = product_area;
    }

    public String getPy_code() {
        return py_code;
    }

    public void setPy_code(String py_code) {
        this.py_code = py_code;
    }

    public String getSale_flag() {
        return sale_flag;
    }

    public void setSale_flag(String sale_flag) {
        this.sale_flag = sale_flag;
    }

    /**
     * Returns the string price exactly as stored; callers doing arithmetic must parse it and
     * handle null themselves.
     */
    public String getSale_prc() {
        return sale_prc;
    }

    public void setSale_prc(String sale_prc) {
        this.sale_prc = sale_prc;
    }

    public String getSnack_flag() {
        return snack_flag;
    }

    public void setSnack_flag(String snack_flag) {
        this.snack_flag = snack_flag;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getStock_flag() {
        return stock_flag;
    }

    public void setStock_flag(String stock_flag) {
        this.stock_flag = stock_flag;
    }

    public String getSup_no() {
        return sup_no;
    }

    public void setSup_no(String sup_no) {
        this.sup_no = sup_no;
    }

    public String getTemp_flag() {
        return temp_flag;
    }

    public void setTemp_flag(String temp_flag) {
        this.temp_flag = temp_flag;
    }

    public String getTogo_prc() {
        return togo_prc;
    }

    public void setTogo_prc(String togo_prc) {
        this.togo_prc = togo_prc;
    }

    /**
     * Kept as a string like the prices; any conversion between unit_no and maxunit_no by this
     * factor happens outside this class.
     */
    public String getUnit_factor() {
        return unit_factor;
    }

    public void setUnit_factor(String unit_factor) {
        this.unit_factor = unit_factor;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getVipdesk_prc() {
        return vipdesk_prc;
    }

    public void setVipdesk_prc(String vipdesk_prc) {
        this.vipdesk_prc = vipdesk_prc;
    }

    public String getViphouse_prc() {
        return viphouse_prc;
    }

    public void setViphouse_prc(String viphouse_prc) {
        this.viphouse_prc = viphouse_prc;
    }

    /**
     * Defaults to 0 and is stored as a double, separate from weigh_flag, which is a string code.
     */
    public double getWeight_number() {
        return weight_number;
    }

    public void setWeight_number(double weight_number) {
        this.weight_number = weight_number;
    }

    public String getWeigh_flag() {
        return weigh_flag;
    }

    public void setWeigh_flag(String weigh_flag) {
        this.weigh_flag = weigh_flag;
    }

    public String getZk_flag() {
        return zk_flag;
    }

    public void setZk_flag(String zk_flag) {
        this.zk_flag = zk_flag;
    }

    public boolean isAllJiaoQi_flag() {
        return isAllJiaoQi_flag;
    }

    public void setAllJiaoQi_flag(boolean allJiaoQi_flag) {
        isAllJiaoQi_flag = allJiaoQi_flag;
    }

    /**
     * 克隆一个新对象
     *
     * @return 对象本身的克隆新对象
     */
    @Override
    public bi_item clone() {
        // super.clone() is Object's field-by-field copy: primitives and String references are
        // copied, but lists such as taoCanBeanList, duoChiBeanList, sizeList, kouweiList and the
        // firstOrder reference are shared, so editing a list through the copy also edits the
        // original's list.
        bi_item mbi_item = null;
        try {
            // Because the class implements Cloneable, Object.clone accepts it; the catch branch
            // only prints the trace and leaves mbi_item as null.
            mbi_item = (bi_item) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mbi_item;//Object 中的clone()识别出你要复制的是哪一个对象。
    }

    public String getTmpitem_name() {
        return tmpitem_name;
    }

    public void setTmpitem_name(String tmpitem_name) {
        this.tmpitem_name = tmpitem_name;
    }

    public String getTmpitem_flag() {
        return tmpitem_flag;
    }

    public void setTmpitem_flag(String tmpitem_flag) {
        this.tmpitem_flag = tmpitem_flag;
    }

    public String getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(String spec_type) {
        this.spec_type = spec_type;
    }

    public String getChange_prc() {
        return change_prc;
    }

    public void setChange_prc(String change_prc) {
        this.change_prc = change_prc;
    }

    /**
     * Returns a double that starts at 0; it is stored separately from change_prc, which is a
     * string.
     */
    public double getChange_item_total_prc() {
        return change_item_total_prc;
    }

    public void setChange_item_total_prc(double change_item_total_prc) {
        this.change_item_total_prc = change_item_total_prc;
    }

    /**
     * Defaults to false; it is a plain flag and does not switch which price getter returns
     * anything.
     */
    public boolean isBigUintFlag() {
        return isBigUintFlag;
    }

    public void setBigUintFlag(boolean bigUintFlag) {
        isBigUintFlag = bigUintFlag;
    }

    public String getItem_name2() {
        return item_name2;
    }

    public void setItem_name2(String item_name2) {
        this.item_name2 = item_name2;
    }

    public String getKwAndzf() {
        return kwAndzf;
    }

    public void setKwAndzf(String kwAndzf) {
        this.kwAndzf = kwAndzf;
    }

    /**
     * Reads bPost_flag_pre, which is separate from bPost_flag; both start false and neither setter
     * touches the other.
     */
    public boolean isbPost_flag_pre() {
        return bPost_flag_pre;
    }

    public String getPost_time() {
        return Post_time;
    }

    public void setPost_time(String post_time) {
        Post_time = post_time;
    }

    public void setbPost_flag_pre(boolean bPost_flag_pre) {
        this.bPost_flag_pre = bPost_flag_pre;
    }

    public boolean isbPost_flag() {
        return bPost_flag;
    }

    public void setbPost_flag(boolean bPost_flag) {
        this.bPost_flag = bPost_flag;
    }

    /**
     * Both flags start false and go through default serialization; Post_time is a separate string
     * and is not set when these change.
     */
    private boolean bPost_flag_pre = false;
    private boolean bPost_flag = false;

    /**
     * Stored as a single string and appears in toString(); nothing in this class builds it from
     * kouweiList or zuofaList.
     */
    private String kwAndzf;

    private double change_item_total_prc;//变价金额
    private double weight_number = 0;//重量
    private double Number = 0; //点菜数量
    private String itemcs_flag ; //是否有做法   0=没有 1=有做法
    private String cs_flag; // 1=必须选择做法  0=不需要选择做法
    private String last_change; //最新口味时间
    private String dcb_flag; //推荐标志    0=否   1=是
    private String currentprc_flag; // 时价标记  0=否  1=是
    private String many_flag; // 多级菜单  0=否  1=是
    private String csprn_flag; // 做法  0=否  1=是
    private String spec_type; //0为外送菜 1为堂吃特有菜

    private String item_name2;//反斜杠后面
    private String pos_detailcs_detail_add_amt;
    private String pos_detailcs_detail_cs_qty;

    private String weigh_flag; // 称重标记  0=否    1=是

    /**
     * base_prc and the five out_prc fields are strings with no initializer, so each is null until
     * set.
     */
    private String base_prc;
    private String out_prc1, out_prc2, out_prc3, out_prc4, out_prc5;

    /**
     * Defaults to null; nothing in this class fills it from sale_prc automatically.
     */
    private String base_unit_sale_prc;//换算前    零售价

    private String base_unit_no;//换算前    单位
    private String big_distprc;
    private String big_baseprc;
    private String print_lable;
    private String print_flag;
    private String item_memo;
    private String item_alias;
    private String temp_flag;
    private String tmpitem_flag;//临时菜品标志
    private String change_prc;//原价
    private String tmpitem_name;

    /**
     * These booleans start false; isAllJiaoQi_flag has no initializer but also starts false by
     * Java default.
     */
    private boolean isChangeSalePrc = false;

    private boolean isAllJiaoQi_flag;

    private boolean isChangeWeight = false;
    /**
     * Appears in toString() between item_flag and item_barcode, although it is declared here.
     */
    private String item_subno;

    private boolean isBigUintFlag = false;

    /**
     * Selection holder for one DuoChiBean entry. The Android sparse arrays it keeps do not
     * implement Serializable, so they are declared transient and written by the private
     * writeObject/readObject pair below, while the remaining fields use default serialization.
     */
    public static class DuoChiBean implements Serializable {

        /**
         * No default, so it is null until setDuoChiList is called; toString() prints each
         * contained bi_item in full.
         */
        private List<bi_item> duoChiList;
        private int duoChiNums;

        public int getDuoChiNums() {
            return duoChiNums;
        }

        public void setDuoChiNums(int duoChiNums) {
            this.duoChiNums = duoChiNums;
        }

        /**
         * Defaults to 0 and is stored per bean, separate from the outer bi_item's pageTotalMoney;
         * nothing sums the beans into the item.
         */
        private double pageTotalMoney = 0;//点菜后总价

        private double pageTotalAdd_amt = 0;//点菜后加价金额

        public String getSale_prc() {
            return sale_prc;
        }

        public void setSale_prc(String sale_prc) {
            this.sale_prc = sale_prc;
        }

        /**
         * Kept as a string, as in the outer class; this class never parses it.
         */
        private String sale_prc;

        /**
         * Returns the live SparseArray; after deserialization it is the map rebuilt by readObject,
         * or null if null was written.
         */
        public SparseArray<Boolean> getDuoChiCheckMap() {
            return duoChiCheckMap;
        }

        public double getPageTotalAdd_amt() {
            return pageTotalAdd_amt;
        }

        public void setPageTotalAdd_amt(double pageTotalAdd_amt) {
            this.pageTotalAdd_amt = pageTotalAdd_amt;
        }

        public void setDuoChiCheckMap(SparseArray<Boolean> duoChiCheckMap) {
            this.duoChiCheckMap = duoChiCheckMap;
        }

        /**
         * Defaults to 0 and is serialized by default.
         */
        private int positionInDuoChiList;  //多吃套餐中的多吃数据排序

        /**
         * Transient because SparseBooleanArray is not Serializable; it is null until set and
         * travels through writeSparseBooleanArray in writeObject.
         */
        private transient SparseBooleanArray jiaoQiList; //点添加后的存储

        /**
         * This initializer runs only on construction; deserialization of a Serializable class
         * skips field initializers, which is why readObject must assign duoChiCheckMap itself.
         */
        private transient SparseArray<Boolean> duoChiCheckMap = new SparseArray<>();//多吃是否选择添加

        /**
         * Both lists go through default serialization, so whatever List implementation is stored
         * must be Serializable or writing fails with NotSerializableException.
         */
        private List<HashMap<Integer, Boolean>> kouWeiList;//点击缓存
        private List<HashMap<Integer, Boolean>> zuoFaList;//点击缓存


        /**
         * May return null: the field has no default, and readObject restores null when a -1 count
         * was written.
         */
        public SparseBooleanArray getJiaoQiList() {
            return jiaoQiList;
        }

        public void setJiaoQiList(SparseBooleanArray jiaoQiList) {
            this.jiaoQiList = jiaoQiList;
        }

        public double getPageTotalMoney() {
            return pageTotalMoney;
        }

        public void setPageTotalMoney(double pageTotalMoney) {
            this.pageTotalMoney = pageTotalMoney;
        }

        public int getPositionInDuoChiList() {
            return positionInDuoChiList;
        }

        public void setPositionInDuoChiList(int positionInDuoChiList) {
            this.positionInDuoChiList = positionInDuoChiList;
        }


        public List<HashMap<Integer, Boolean>> getKouWeiList() {
            return kouWeiList;
        }

        public void setKouWeiList(List<HashMap<Integer, Boolean>> kouWeiList) {
            this.kouWeiList = kouWeiList;
        }

        public List<HashMap<Integer, Boolean>> getZuoFaList() {
            return zuoFaList;
        }

        public void setZuoFaList(List<HashMap<Integer, Boolean>> zuoFaList) {
            this.zuoFaList = zuoFaList;
        }

        public List<bi_item> getDuoChiList() {
            return duoChiList;
        }

        public void setDuoChiList(List<bi_item> duoChiList) {
            this.duoChiList = duoChiList;
        }

        /**
         * The write order is fixed and readObject must read in exactly the same order: default
         * fields first, then jiaoQiList through the shared helper, then the duoChiCheckMap count
         * and its key/value pairs. Any reordering here corrupts the reading of every later value.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            writeSparseBooleanArray(out, jiaoQiList);
            // -1 marks a null map, so the reader can tell null apart from an empty map, which
            // writes 0. For example, a map {3: true, 7: false} writes 2, then 3, TRUE, 7, FALSE.
            out.writeInt(duoChiCheckMap == null ? -1 : duoChiCheckMap.size());
            // The null check inside the loop condition ends the loop at once for a null map, so no
            // entries follow the -1.
            for (int i = 0; duoChiCheckMap != null && i < duoChiCheckMap.size(); i++) {
                out.writeInt(duoChiCheckMap.keyAt(i));
                // Values are written as Boolean objects rather than primitives, so a null value
                // stored in the map survives the round trip as null.
                out.writeObject(duoChiCheckMap.valueAt(i));
            }
        }

        /**
         * Mirrors writeObject step by step: default fields, then jiaoQiList, then the
         * duoChiCheckMap count and pairs.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            jiaoQiList = readSparseBooleanArray(in);
            int size = in.readInt();
            // A negative count restores null; with size -1 the loop below runs zero times, so
            // duoChiCheckMap is never dereferenced. A count of 0 gives a new empty map.
            duoChiCheckMap = size < 0 ? null : new SparseArray<Boolean>();
            for (int i = 0; i < size; i++) {
                // Entries are read in the order written; because SparseArray keeps its keys
                // sorted, the rebuilt map matches the original however the pairs arrive.
                duoChiCheckMap.put(in.readInt(), (Boolean) in.readObject());
            }
        }

        /**
         * Concatenates every field, including the nested bi_item list and both transient sparse
         * arrays, using their own toString() output.
         */
        @Override
        public String toString() {
            return "DuoChiBean{" +
                    "duoChiList=" + duoChiList +
                    ", duoChiNums=" + duoChiNums +
                    ", pageTotalMoney=" + pageTotalMoney +
                    ", pageTotalAdd_amt=" + pageTotalAdd_amt +
                    ", sale_prc='" + sale_prc + '\'' +
                    ", positionInDuoChiList=" + positionInDuoChiList +
                    ", jiaoQiList=" + jiaoQiList +
                    ", duoChiCheckMap=" + duoChiCheckMap +
                    ", kouWeiList=" + kouWeiList +
                    ", zuoFaList=" + zuoFaList +
                    '}';
        }
    }

    /**
     * Builds one string from nearly every field. Nested lists call their elements' toString(), so
     * taoCanBeanList, duoChiBeanList and firstOrder expand into full bi_item text. sale_man,
     * sale_name, isX and BiSizeNum are not included.
     */
    @Override
    public String toString() {
        return "bi_item{" +
                "softid='" + softid + '\'' +
                ", item_id='" + item_id + '\'' +
                ", cls_no='" + cls_no + '\'' +
                ", brand_no='" + brand_no + '\'' +
                ", item_flag='" + item_flag + '\'' +
                ", item_subno='" + item_subno + '\'' +
                ", item_barcode='" + item_barcode + '\'' +
                ", item_name='" + item_name + '\'' +
                ", item_name2='" + item_name2 + '\'' +
                ", kwAndzf='" + kwAndzf + '\'' +
                ", bPost_flag_pre=" + bPost_flag_pre +
                ", bPost_flag=" + bPost_flag +
                ", Post_time='" + Post_time + '\'' +
                ", item_alias='" + item_alias + '\'' +
                ", py_code='" + py_code + '\'' +
                ", unit_no='" + unit_no + '\'' +
                ", maxunit_no='" + maxunit_no + '\'' +
                ", unit_factor='" + unit_factor + '\'' +
                ", item_size='" + item_size + '\'' +
                ", in_prc='" + in_prc + '\'' +
                ", sale_prc='" + sale_prc + '\'' +
                ", org_sale_prc='" + org_sale_prc + '\'' +
                ", vipdesk_prc='" + vipdesk_prc + '\'' +
                ", togo_prc='" + togo_prc + '\'' +
                ", house_prc='" + house_prc + '\'' +
                ", viphouse_prc='" + viphouse_prc + '\'' +
                ", base_prc='" + base_prc + '\'' +
                ", dist_prc='" + dist_prc + '\'' +
                ", out_prc1='" + out_prc1 + '\'' +
                ", out_prc2='" + out_prc2 + '\'' +
                ", out_prc3='" + out_prc3 + '\'' +
                ", out_prc4='" + out_prc4 + '\'' +
                ", out_prc5='" + out_prc5 + '\'' +
                ", sup_no='" + sup_no + '\'' +
                ", item_status='" + item_status + '\'' +
                ", integral_rate='" + integral_rate + '\'' +
                ", sale_flag='" + sale_flag + '\'' +
                ", stock_flag='" + stock_flag + '\'' +
                ", zk_flag='" + zk_flag + '\'' +
                ", item_sort='" + item_sort + '\'' +
                ", product_area='" + product_area + '\'' +
                ", do_time='" + do_time + '\'' +
                ", temp_flag='" + temp_flag + '\'' +
                ", snack_flag='" + snack_flag + '\'' +
                ", foodcssc_flag='" + foodcssc_flag + '\'' +
                ", big_barcode='" + big_barcode + '\'' +
                ", big_inprc='" + big_inprc + '\'' +
                ", big_saleprc='" + big_saleprc + '\'' +
                ", big_vipprc='" + big_vipprc + '\'' +
                ", big_baseprc='" + big_baseprc + '\'' +
                ", big_distprc='" + big_distprc + '\'' +
                ", print_flag='" + print_flag + '\'' +
                ", print_lable='" + print_lable + '\'' +
                ", cs_flag='" + cs_flag + '\'' +
                ", itemcs_flag='" + itemcs_flag + '\'' +
                ", weigh_flag='" + weigh_flag + '\'' +
                ", weight_number=" + weight_number +
                ", currentprc_flag='" + currentprc_flag + '\'' +
                ", many_flag='" + many_flag + '\'' +
                ", isChangeSalePrc=" + isChangeSalePrc +
                ", isAllJiaoQi_flag=" + isAllJiaoQi_flag +
                ", isChangeWeight=" + isChangeWeight +
                ", item_memo='" + item_memo + '\'' +
                ", last_date='" + last_date + '\'' +
                ", last_change='" + last_change + '\'' +
                ", dcb_flag='" + dcb_flag + '\'' +
                ", dcb_no='" + dcb_no + '\'' +
                ", bi_pic='" + bi_pic + '\'' +
                ", bi_pic_list=" + bi_pic_list +
                ", ispic=" + ispic +
                ", csprn_flag='" + csprn_flag + '\'' +
                ", Number=" + Number +
                ", pos_detailcs_detail_add_amt='" + pos_detailcs_detail_add_amt + '\'' +
                ", pos_detailcs_detail_cs_qty='" + pos_detailcs_detail_cs_qty + '\'' +
                ", pageTotalMoney=" + pageTotalMoney +
                ", tmpitem_name='" + tmpitem_name + '\'' +
                ", tmpitem_flag='" + tmpitem_flag + '\'' +
                ", spec_type='" + spec_type + '\'' +
                ", change_prc='" + change_prc + '\'' +
                ", change_item_total_prc=" + change_item_total_prc +
                ", isBigUintFlag=" + isBigUintFlag +
                ", base_unit_sale_prc='" + base_unit_sale_prc + '\'' +
                ", base_unit_no='" + base_unit_no + '\'' +
                ", isYiPanFlag=" + isYiPanFlag +
                ", pageTotalAdd_amt=" + pageTotalAdd_amt +
                ", taoCanBeanList=" + taoCanBeanList +
                ", duoChiBeanList=" + duoChiBeanList +
                ", firstOrder=" + firstOrder +
                ", sizeList=" + sizeList +
                ", kouweiList=" + kouweiList +
                ", zuofaList=" + zuofaList +
                ", taoCanTitle='" + taoCanTitle + '\'' +
                '}';
    }

    /**
     * Exposes the private constant below; it is static, so it needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Selection holder for one set-meal entry inside taoCanBeanList. Its jiaoQiList is transient
     * because SparseBooleanArray is not Serializable, and it is written as a counted list by the
     * private writeObject/readObject below using the outer class's static helpers.
     */
    public static class custom_bi_item implements Serializable {

        /**
         * No default, so it is null until set; each bi_item in it is serialized in full along with
         * this holder.
         */
        private List<bi_item> taoCaiList;

        private double pageTotalMoney = 0;//点菜后总价

        private double pageTotalAdd_amt = 0;//点菜后加价金额

        private String sale_prc;

        /**
         * Defaults to 0 and is separate from the counts kept per dish index in caiPinMap.
         */
        private int taoCanNums;


        private int positionInTaoCaiList;  //在套菜中的排序

        private String title;       //套餐名称

        /**
         * HashMap is Serializable, so this map is written by default serialization along with the
         * other non-transient fields.
         */
        private HashMap<Integer, Integer> caiPinMap;//key  套餐中菜的index  value  点菜数量

        /**
         * Holds one SparseBooleanArray per list slot; the list and each element may be null, and
         * writeObject preserves both cases.
         */
        private transient List<SparseBooleanArray> jiaoQiList; //点添加后的存储

        /**
         * Both nested lists use default serialization, so every inner List and HashMap must be
         * Serializable.
         */
        private List<List<HashMap<Integer, Boolean>>> kouWeiList;//点击缓存

        private List<List<HashMap<Integer, Boolean>>> zuoFaList;//点击缓存

        public double getPageTotalMoney() {
            return pageTotalMoney;
        }

        public void setPageTotalMoney(double pageTotalMoney) {
            this.pageTotalMoney = pageTotalMoney;
        }

        public String getSale_prc() {
            return sale_prc;
        }

        public void setSale_prc(String sale_prc) {
            this.sale_prc = sale_prc;
        }

        public double getPageTotalAdd_amt() {
            return pageTotalAdd_amt;
        }

        public void setPageTotalAdd_amt(double pageTotalAdd_amt) {
            this.pageTotalAdd_amt = pageTotalAdd_amt;
        }

        public int getPositionInTaoCaiList() {
            return positionInTaoCaiList;
        }

        public void setPositionInTaoCaiList(int positionInTaoCaiList) {
            this.positionInTaoCaiList = positionInTaoCaiList;
        }

        /**
         * Returns the live list, or null when none was set or a -1 count was read back.
         */
        public List<SparseBooleanArray> getJiaoQiList() {
            return jiaoQiList;
        }

        public void setJiaoQiList(List<SparseBooleanArray> jiaoQiList) {
            this.jiaoQiList = jiaoQiList;
        }

        public HashMap<Integer, Integer> getCaiPinMap() {
            return caiPinMap;
        }

        public void setCaiPinMap(HashMap<Integer, Integer> caiPinMap) {
            this.caiPinMap = caiPinMap;
        }

        public List<List<HashMap<Integer, Boolean>>> getKouWeiList() {
            return kouWeiList;
        }

        public void setKouWeiList(List<List<HashMap<Integer, Boolean>>> kouWeiList) {
            this.kouWeiList = kouWeiList;
        }

        public List<List<HashMap<Integer, Boolean>>> getZuoFaList() {
            return zuoFaList;
        }

        public void setZuoFaList(List<List<HashMap<Integer, Boolean>>> zuoFaList) {
            this.zuoFaList = zuoFaList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<bi_item> getTaoCaiList() {
            return taoCaiList;

        }

        public void setTaoCaiList(List<bi_item> taoCaiList) {
            this.taoCaiList = taoCaiList;
        }

        public int getTaoCanNums() {
            return taoCanNums;
        }

        public void setTaoCanNums(int taoCanNums) {
            this.taoCanNums = taoCanNums;
        }

        /**
         * Writes the list count (-1 for null) after the default fields, then each array in list
         * order through writeSparseBooleanArray, which adds its own count. For example, [ {1:
         * true}, null ] writes 2, then 1, 1, true for the first array, then -1 for the null one.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeInt(jiaoQiList == null ? -1 : jiaoQiList.size());
            // Without this guard a null list would throw here; with it, only the -1 count is
            // written.
            if (jiaoQiList != null) {
                for (SparseBooleanArray array : jiaoQiList) {
                    writeSparseBooleanArray(out, array);
                }
            }
        }

        /**
         * Reads back in the order writeObject used; a count of -1 restores a null list, and 0
         * restores an empty ArrayList.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            int size = in.readInt();
            // Declared transient, so jiaoQiList is null after defaultReadObject and must be
            // assigned here, even for an empty list.
            jiaoQiList = size < 0 ? null : new ArrayList<SparseBooleanArray>();
            for (int i = 0; i < size; i++) {
                // readSparseBooleanArray returns null for a -1 count, so null elements come back
                // in the same list positions.
                jiaoQiList.add(readSparseBooleanArray(in));
            }
        }

        @Override
        public String toString() {
            return "custom_bi_item{" +
                    "taoCaiList=" + taoCaiList +
                    ", pageTotalMoney=" + pageTotalMoney +
                    ", pageTotalAdd_amt=" + pageTotalAdd_amt +
                    ", sale_prc='" + sale_prc + '\'' +
                    ", taoCanNums=" + taoCanNums +
                    ", positionInTaoCaiList=" + positionInTaoCaiList +
                    ", title='" + title + '\'' +
                    ", caiPinMap=" + caiPinMap +
                    ", jiaoQiList=" + jiaoQiList +
                    ", kouWeiList=" + kouWeiList +
                    ", zuoFaList=" + zuoFaList +
                    '}';
        }
    }

    /**
     * Shared by both nested classes. Format: an int count (-1 for null), then an int key and a
     * boolean value per entry in index order. SparseBooleanArray keeps keys sorted, so {5: false,
     * 2: true} writes 2, 2, true, 5, false.
     */
    private static void writeSparseBooleanArray(ObjectOutputStream out, SparseBooleanArray array) throws IOException {
        out.writeInt(array == null ? -1 : array.size());
        // The null check in the loop condition stops the loop at once for a null array, so nothing
        // follows the -1 count.
        for (int i = 0; array != null && i < array.size(); i++) {
            out.writeInt(array.keyAt(i));
            out.writeBoolean(array.valueAt(i));
        }
    }

    /**
     * Exact inverse of writeSparseBooleanArray; callers must use it at the same stream position
     * the writer used, because nothing in the format marks where an array starts.
     */
    private static SparseBooleanArray readSparseBooleanArray(ObjectInputStream in) throws IOException {
        int size = in.readInt();
        // A negative count returns null with the loop skipped; a count of 0 returns an empty
        // array, so null and empty stay distinct across serialization.
        SparseBooleanArray array = size < 0 ? null : new SparseBooleanArray();
        for (int i = 0; i < size; i++) {
            // Each key/value pair is read as a primitive int and boolean, matching writeInt and
            // writeBoolean in the writer.
            array.put(in.readInt(), in.readBoolean());
        }
        return array;
    }

    /**
     * A fixed id lets streams already written stay readable after compatible edits to the outer
     * class; changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7327530388265823764L;
}
