/*
 * Holds one order's header record as a plain mutable bean: every field is private and is reached
 * only through a matching getter and setter that return or assign it with no checks, conversion or
 * copying, so any validation is the caller's job. Most values, money amounts included, are kept as
 * String; order_amt is a double, and isNew and isYiPanFlag are booleans, so unset fields read as
 * null, 0.0 or false. The class implements Serializable without declaring serialVersionUID, so
 * Java derives that id from the class's shape, and adding, removing or retyping a field changes
 * it. toString renders every field in declaration order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UpData;

import java.io.Serializable;

/**
 * 主表信息，订单整体信息。
 */

public class pos_master implements Serializable {
    /**
     * Kept as String here, while pos_saledesk declares softid as int. Copying between the two
     * therefore needs Integer.parseInt, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String softid;//系统流水号
    /**
     * The same name and String type appear in pos_pay, pos_saledesk, pos_ordersaledesk and
     * pos_saledeskflow. Nothing in these classes links a master to those records except equal
     * text, so matching must use equals.
     */
    private String sheet_no; //单号
    /**
     * Held as free text. setSheet_type accepts any string, including null, and nothing here
     * restricts it to the listed codes.
     */
    private String sheet_type;//单据类别  10--开台单     20--点菜单l  30--买单找数单  40--散客开单单   50--快餐单  60--外卖单    90--宴会单
    private String branch_jg; //门店机构
    /**
     * oper_date and oper_txt are stored as text with no enforced format, and this class never
     * parses or compares them.
     */
    private String oper_date; //录入日期
    private String oper_txt;//开单时间
    private String deal_no; //业务单号 如(外卖 美团(团购券号）,餐盟(取餐单号)，微信，或其他外卖的外卖单号  KCB-销售相关单号
    private String oper_id; //开单员工   KCB-销售相关单号
    /**
     * Same name and type as jh_no in pos_sheetno.
     */
    private String jh_no;  //机号
    private String vip_no;  //会员卡号 KCB-销售相关单号
    /**
     * org_amt, real_amt, pay_amt and ml_amt are strings, so arithmetic needs parsing:
     * Double.parseDouble("12.50") gives 12.5. Comparing them as strings puts "9.00" after "10.00",
     * because '9' sorts after '1'.
     */
    private String org_amt;  //原价
    private String real_amt;  //实收
    private String pay_amt; //已支付金额
    private String ml_amt; //毛利
    /**
     * Compared as a String, so a check against "1" must use equals rather than ==, and a null flag
     * matches neither listed state.
     */
    private String ret_flag;// 消单状态0  正常1 已消单
    private String appr_flag; // 审批状态
    private String pos_memo; // 备注
    /**
     * Same name and String type as dr_no in pos_saledesk, pos_ordersaledesk and pos_saledeskflow.
     * No trimming or case folding is done here, so " A1" and "A1" are different values.
     */
    private String dr_no; //餐桌
    private String cust_name; //客人名称
    private String cust_tel; //客户电话
    private String cust_addr; //客户地址
    private String sect_no; //区域
    private String sale_type;// 就餐方式（零售/外卖，有KCB逻辑，出现毛利
    private String pay_status;// 支付方式 0:现金结账，1 挂账、2微信、餐票，3 支付宝
    /**
     * String here but double in pos_saledesk. Copying needs Double.parseDouble, which throws
     * NumberFormatException on text like "abc" and NullPointerException on null.
     */
    private String service_amt; //服务费
    private String service_man; //服务员
    private String zk_man;
    private String order_no; //订单主键  KCB-销售相关单号
    /**
     * The only double amount in this class. When unset it reads 0.0, so a zero order and one never
     * filled in look the same, unlike the String amounts, which stay null.
     */
    private double order_amt; //订单金额
    private String free_amt; //赠菜用  KCB-销售相关单号
    private String drsheet_no; //折分单号  KCB-销售相关单号
    private String pos_ver;// pos客户端版本号
    private String pos_frm;//pos平台
    private String jxc_date; //  KCB-销售相关单号
    private String jxc_time;  //销售相关时间  KCB-销售相关单号
    private String ret_memo; //消单原因
    private String oper_name;
    private String dr_name;
    private String sign_time;//上次签到、签退时间
    private String card_no;
    /**
     * Its accessors are isNew() and setNew(boolean), so JavaBeans-style introspection names this
     * property "new", not "isNew".
     */
    private boolean isNew;
    /**
     * Stored apart from pay_amt. No code here derives either value from the other or keeps them in
     * step.
     */
    private String totalPay_amt;
    /**
     * Kept as text with no parsing or range limit, so the format is up to the callers.
     */
    private String discount; //折扣率
    private String bizType;// 业务分类（堂食，外卖，零售）
    /**
     * iPageIndex and iPageSize are plain strings with no range checks. Their accessors keep the
     * lowercase i (getiPageIndex), which bean introspection maps to the property name iPageIndex.
     */
    private String iPageIndex;
    private String iPageSize;
    /**
     * String here, whereas pos_pay holds sheet_sort as int. Passing a value between them needs
     * Integer.parseInt or String.valueOf, for example "31" to 31 and back.
     */
    private String sheet_sort;//单据分类 11--试吃   31--意见建议   41--投诉
    private String order_type;
    private String tablet_no;//就餐桌号
    private String settle_date;
    /**
     * Its accessors are isYiPanFlag() and setYiPanFlag(boolean), so bean introspection names the
     * property yiPanFlag while the field keeps the is prefix. Field-based and getter-based mappers
     * therefore see different names.
     */
    private boolean isYiPanFlag;

    public boolean isYiPanFlag() {
        return isYiPanFlag;
    }

    public void setYiPanFlag(boolean yiPanFlag) {
        isYiPanFlag = yiPanFlag;
    }

    public String getSettle_date() {
        return settle_date;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public String getTablet_no() {
        return tablet_no;
    }

    public void setTablet_no(String tablet_no) {
        this.tablet_no = tablet_no;
    }

    public String getSheet_sort() {
        return sheet_sort;
    }

    public void setSheet_sort(String sheet_sort) {
        this.sheet_sort = sheet_sort;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getTotalPay_amt() {
        return totalPay_amt;
    }

    public void setTotalPay_amt(String totalPay_amt) {
        this.totalPay_amt = totalPay_amt;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(String iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public String getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(String iPageSize) {
        this.iPageSize = iPageSize;
    }

    public String getOper_name() {
        return oper_name;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public String getDr_name() {
        return dr_name;
    }

    public void setDr_name(String dr_name) {
        this.dr_name = dr_name;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getAppr_flag() {
        return appr_flag;
    }

    public void setAppr_flag(String appr_flag) {
        this.appr_flag = appr_flag;
    }

    public String getBranch_jg() {
        return branch_jg;
    }

    public void setBranch_jg(String branch_jg) {
        this.branch_jg = branch_jg;
    }

    public String getCust_addr() {
        return cust_addr;
    }

    public void setCust_addr(String cust_addr) {
        this.cust_addr = cust_addr;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCust_tel() {
        return cust_tel;
    }

    public void setCust_tel(String cust_tel) {
        this.cust_tel = cust_tel;
    }

    public String getDeal_no() {
        return deal_no;
    }

    public void setDeal_no(String deal_no) {
        this.deal_no = deal_no;
    }

    public String getDr_no() {
        return dr_no;
    }

    public void setDr_no(String dr_no) {
        this.dr_no = dr_no;
    }

    public String getDrsheet_no() {
        return drsheet_no;
    }

    public void setDrsheet_no(String drsheet_no) {
        this.drsheet_no = drsheet_no;
    }

    public String getFree_amt() {
        return free_amt;
    }

    public void setFree_amt(String free_amt) {
        this.free_amt = free_amt;
    }

    public String getJh_no() {
        return jh_no;
    }

    public void setJh_no(String jh_no) {
        this.jh_no = jh_no;
    }

    public String getJxc_date() {
        return jxc_date;
    }

    public void setJxc_date(String jxc_date) {
        this.jxc_date = jxc_date;
    }

    public String getJxc_time() {
        return jxc_time;
    }

    public void setJxc_time(String jxc_time) {
        this.jxc_time = jxc_time;
    }

    public String getMl_amt() {
        return ml_amt;
    }

    public void setMl_amt(String ml_amt) {
        this.ml_amt = ml_amt;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_txt() {
        return oper_txt;
    }

    public void setOper_txt(String oper_txt) {
        this.oper_txt = oper_txt;
    }

    public double getOrder_amt() {
        return order_amt;
    }

    public void setOrder_amt(double order_amt) {
        this.order_amt = order_amt;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrg_amt() {
        return org_amt;
    }

    public void setOrg_amt(String org_amt) {
        this.org_amt = org_amt;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPos_frm() {
        return pos_frm;
    }

    public void setPos_frm(String pos_frm) {
        this.pos_frm = pos_frm;
    }

    public String getPos_memo() {
        return pos_memo;
    }

    public void setPos_memo(String pos_memo) {
        this.pos_memo = pos_memo;
    }

    public String getPos_ver() {
        return pos_ver;
    }

    public void setPos_ver(String pos_ver) {
        this.pos_ver = pos_ver;
    }

    public String getReal_amt() {
        return real_amt;
    }

    public void setReal_amt(String real_amt) {
        this.real_amt = real_amt;
    }

    public String getRet_flag() {
        return ret_flag;
    }

    public void setRet_flag(String ret_flag) {
        this.ret_flag = ret_flag;
    }

    public String getRet_memo() {
        return ret_memo;
    }

    public void setRet_memo(String ret_memo) {
        this.ret_memo = ret_memo;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getSect_no() {
        return sect_no;
    }

    public void setSect_no(String sect_no) {
        this.sect_no = sect_no;
    }

    public String getService_amt() {
        return service_amt;
    }

    public void setService_amt(String service_amt) {
        this.service_amt = service_amt;
    }

    public String getService_man() {
        return service_man;
    }

    public void setService_man(String service_man) {
        this.service_man = service_man;
    }

    public String getSheet_no() {
        return sheet_no;
    }

    public void setSheet_no(String sheet_no) {
        this.sheet_no = sheet_no;
    }

    public String getSheet_type() {
        return sheet_type;
    }

    public void setSheet_type(String sheet_type) {
        this.sheet_type = sheet_type;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }

    public String getZk_man() {
        return zk_man;
    }

    public void setZk_man(String zk_man) {
        this.zk_man = zk_man;
    }

    /**
     * Built by hand field by field, not by reflection, so a newly added field appears here only if
     * it is appended to this chain as well.
     */
    @Override
    public String toString() {
        // String fields print inside single quotes, and a null one prints as 'null'. order_amt,
        // isNew and isYiPanFlag print bare, and the double uses Double.toString, so 25 prints as
        // 25.0 and 12345678 as 1.2345678E7.
        return "pos_master{" +
                "softid='" + softid + '\'' +
                ", sheet_no='" + sheet_no + '\'' +
                ", sheet_type='" + sheet_type + '\'' +
                ", branch_jg='" + branch_jg + '\'' +
                ", oper_date='" + oper_date + '\'' +
                ", oper_txt='" + oper_txt + '\'' +
                ", deal_no='" + deal_no + '\'' +
                ", oper_id='" + oper_id + '\'' +
                ", jh_no='" + jh_no + '\'' +
                ", vip_no='" + vip_no + '\'' +
                ", org_amt='" + org_amt + '\'' +
                ", real_amt='" + real_amt + '\'' +
                ", pay_amt='" + pay_amt + '\'' +
                ", ml_amt='" + ml_amt + '\'' +
                ", ret_flag='" + ret_flag + '\'' +
                ", appr_flag='" + appr_flag + '\'' +
                ", pos_memo='" + pos_memo + '\'' +
                ", dr_no='" + dr_no + '\'' +
                ", cust_name='" + cust_name + '\'' +
                ", cust_tel='" + cust_tel + '\'' +
                ", cust_addr='" + cust_addr + '\'' +
                ", sect_no='" + sect_no + '\'' +
                ", sale_type='" + sale_type + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", service_amt='" + service_amt + '\'' +
                ", service_man='" + service_man + '\'' +
                ", zk_man='" + zk_man + '\'' +
                ", order_no='" + order_no + '\'' +
                ", order_amt=" + order_amt +
                ", free_amt='" + free_amt + '\'' +
                ", drsheet_no='" + drsheet_no + '\'' +
                ", pos_ver='" + pos_ver + '\'' +
                ", pos_frm='" + pos_frm + '\'' +
                ", jxc_date='" + jxc_date + '\'' +
                ", jxc_time='" + jxc_time + '\'' +
                ", ret_memo='" + ret_memo + '\'' +
                ", oper_name='" + oper_name + '\'' +
                ", dr_name='" + dr_name + '\'' +
                ", sign_time='" + sign_time + '\'' +
                ", card_no='" + card_no + '\'' +
                ", isNew=" + isNew +
                ", totalPay_amt='" + totalPay_amt + '\'' +
                ", discount='" + discount + '\'' +
                ", bizType='" + bizType + '\'' +
                ", iPageIndex='" + iPageIndex + '\'' +
                ", iPageSize='" + iPageSize + '\'' +
                ", sheet_sort='" + sheet_sort + '\'' +
                ", order_type='" + order_type + '\'' +
                ", tablet_no='" + tablet_no + '\'' +
                ", settle_date='" + settle_date + '\'' +
                ", isYiPanFlag=" + isYiPanFlag +
                '}';
    }
}
