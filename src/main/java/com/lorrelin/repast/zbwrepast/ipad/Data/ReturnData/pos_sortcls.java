/*
 * Holds one member's card record as a serializable mutable bean. It carries identifiers, type code
 * and name, contact and birth details, status and validity dates, running totals for spending,
 * points and gifts, issuing branch and date, memo, area code and minimum spend. Every field is a
 * String, including the amounts and counts, so no arithmetic or format checking happens here and
 * callers must parse values when they need numbers. Getters return exactly what the setters
 * stored, unset fields stay null, and toString prints the fields in declaration order.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.io.Serializable;

/**
 * 会员分类信息表
 */

public class pos_sortcls implements Serializable {
    /**
     * softid
     */
    private String softid;
    /**
     * 会员卡号
     */
    private String vip_no;
    /**
     * 内部id(VIP条码)
     */
    private String vipin_id;
    /**
     * 会员密码
     */
    private String vip_pass;
    /**
     * 会员类别
     */
    private String viptype_no;
    /**
     * Sits beside viptype_no, but nothing keeps the two in step: setting one leaves the other
     * unchanged, so a type change must update both.
     */
    private String viptype_name;
    /**
     * 姓名
     */
    private String vip_name;
    /**
     * 性别
     */
    private String vip_sex;
    /**
     * 地址
     */
    private String vip_addr;
    /**
     * 邮编
     */
    private String vip_zip;
    /**
     * 电话
     */
    private String vip_tel;
    /**
     * 手机
     */
    private String vip_mobile;
    /**
     * 传真号码
     */
    private String vip_fax;
    /**
     * EMAIL地址
     */
    private String vip_email;
    /**
     * Q Q好友
     */
    private String vip_qq;
    /**
     * weixin
     */
    private String vip_wx;
    /**
     * 出生日期
     */
    private String birth_date;
    /**
     * 出生日期2(农历)
     */
    private String birth_date2;
    /**
     * 会员状态
     */
    private String vip_status;
    /**
     * 有效期
     */
    private String valid_flag;
    /**
     * 启用时间
     */
    private String start_date;
    /**
     * 失效时间
     */
    private String end_date;
    /**
     * 累计消费金额
     */
    private String vip_totamt;
    /**
     * 积分控制
     */
    private String is_integral;
    /**
     * 积分累计
     */
    private String vip_integral;
    /**
     * 累计消费次数
     */
    private String sale_nums;

    /**
     * 积分换充值
     */
    private String is_spare;
    /**
     * 可积分换充值金额
     */
    private String spare_amt ;
    /**
     * 累计赠送金额
     */
    private String  totalgive_amt;
    /**
     * 发卡门店
     */
    private String pub_branch ;
    /**
     * 发卡时间
     */
    private String pub_date;
    /**
     * 备注
     */
    private String vip_memo;

    /**
     * 行业类别
     */
    private String viparea_no;
    /**
     * 最低消费额
     */
    private String least_amt;
    public String getViptype_name() {
        return viptype_name;
    }

    public void setViptype_name(String viptype_name) {
        this.viptype_name = viptype_name;
    }

    public String getSoftid() {
        return softid;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }

    /**
     * vip_no and vipin_id are independent fields; setting either never fills in the other.
     */
    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }

    public String getVipin_id() {
        return vipin_id;
    }

    public void setVipin_id(String vipin_id) {
        this.vipin_id = vipin_id;
    }

    /**
     * Returns the stored text as given; no transformation is applied on the way in or out.
     */
    public String getVip_pass() {
        return vip_pass;
    }

    public void setVip_pass(String vip_pass) {
        this.vip_pass = vip_pass;
    }

    public String getViptype_no() {
        return viptype_no;
    }

    public void setViptype_no(String viptype_no) {
        this.viptype_no = viptype_no;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getVip_sex() {
        return vip_sex;
    }

    public void setVip_sex(String vip_sex) {
        this.vip_sex = vip_sex;
    }

    public String getVip_addr() {
        return vip_addr;
    }

    public void setVip_addr(String vip_addr) {
        this.vip_addr = vip_addr;
    }

    public String getVip_zip() {
        return vip_zip;
    }

    public void setVip_zip(String vip_zip) {
        this.vip_zip = vip_zip;
    }

    public String getVip_tel() {
        return vip_tel;
    }

    public void setVip_tel(String vip_tel) {
        this.vip_tel = vip_tel;
    }

    public String getVip_mobile() {
        return vip_mobile;
    }

    public void setVip_mobile(String vip_mobile) {
        this.vip_mobile = vip_mobile;
    }

    public String getVip_fax() {
        return vip_fax;
    }

    public void setVip_fax(String vip_fax) {
        this.vip_fax = vip_fax;
    }

    public String getVip_email() {
        return vip_email;
    }

    public void setVip_email(String vip_email) {
        this.vip_email = vip_email;
    }

    public String getVip_qq() {
        return vip_qq;
    }

    public void setVip_qq(String vip_qq) {
        this.vip_qq = vip_qq;
    }

    public String getVip_wx() {
        return vip_wx;
    }

    public void setVip_wx(String vip_wx) {
        this.vip_wx = vip_wx;
    }

    /**
     * Both birth dates are free text with no enforced format, so any parsing must match whatever
     * the supplier sent.
     */
    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getBirth_date2() {
        return birth_date2;
    }

    public void setBirth_date2(String birth_date2) {
        this.birth_date2 = birth_date2;
    }

    /**
     * Status is text; test it with equals against the expected code, not with ==.
     */
    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public String getValid_flag() {
        return valid_flag;
    }

    public void setValid_flag(String valid_flag) {
        this.valid_flag = valid_flag;
    }

    /**
     * The validity window is two unrelated strings, and nothing here checks that start_date
     * precedes end_date or that either parses as a date.
     */
    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * The total spend is text; convert before adding: new BigDecimal("120.50").add(new
     * BigDecimal("30")) gives 150.50, while a null value throws NullPointerException and "" throws
     * NumberFormatException.
     */
    public String getVip_totamt() {
        return vip_totamt;
    }

    public void setVip_totamt(String vip_totamt) {
        this.vip_totamt = vip_totamt;
    }

    /**
     * The points-control flag does not gate vip_integral here; either can be set without the
     * other.
     */
    public String getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(String is_integral) {
        this.is_integral = is_integral;
    }

    public String getVip_integral() {
        return vip_integral;
    }

    public void setVip_integral(String vip_integral) {
        this.vip_integral = vip_integral;
    }

    /**
     * The visit count is text: Integer.parseInt("3") + 1 gives 4, but Integer.parseInt("3.0")
     * throws NumberFormatException.
     */
    public String getSale_nums() {
        return sale_nums;
    }

    public void setSale_nums(String sale_nums) {
        this.sale_nums = sale_nums;
    }

    /**
     * The conversion flag and spare_amt are independent, so a caller must read both to decide
     * anything.
     */
    public String getIs_spare() {
        return is_spare;
    }

    public void setIs_spare(String is_spare) {
        this.is_spare = is_spare;
    }

    public String getSpare_amt() {
        return spare_amt;
    }

    public void setSpare_amt(String spare_amt) {
        this.spare_amt = spare_amt;
    }

    /**
     * The accumulated gift amount is not recalculated when other totals change; it holds only what
     * was last set.
     */
    public String getTotalgive_amt() {
        return totalgive_amt;
    }

    public void setTotalgive_amt(String totalgive_amt) {
        this.totalgive_amt = totalgive_amt;
    }

    public String getPub_branch() {
        return pub_branch;
    }

    public void setPub_branch(String pub_branch) {
        this.pub_branch = pub_branch;
    }

    /**
     * The issue date is plain text, with no format or range check.
     */
    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getVip_memo() {
        return vip_memo;
    }

    public void setVip_memo(String vip_memo) {
        this.vip_memo = vip_memo;
    }

    public String getViparea_no() {
        return viparea_no;
    }

    public void setViparea_no(String viparea_no) {
        this.viparea_no = viparea_no;
    }

    /**
     * Parse the minimum spend before comparing it with a bill: Double.parseDouble("50") gives
     * 50.0, and null throws NullPointerException.
     */
    public String getLeast_amt() {
        return least_amt;
    }

    public void setLeast_amt(String least_amt) {
        this.least_amt = least_amt;
    }

    /**
     * Every field is wrapped in single quotes, including the numeric-looking ones, and null
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "pos_sortcls{" +
                "softid='" + softid + '\'' +
                ", vip_no='" + vip_no + '\'' +
                ", vipin_id='" + vipin_id + '\'' +
                ", vip_pass='" + vip_pass + '\'' +
                ", viptype_no='" + viptype_no + '\'' +
                ", viptype_name='" + viptype_name + '\'' +
                ", vip_name='" + vip_name + '\'' +
                ", vip_sex='" + vip_sex + '\'' +
                ", vip_addr='" + vip_addr + '\'' +
                ", vip_zip='" + vip_zip + '\'' +
                ", vip_tel='" + vip_tel + '\'' +
                ", vip_mobile='" + vip_mobile + '\'' +
                ", vip_fax='" + vip_fax + '\'' +
                ", vip_email='" + vip_email + '\'' +
                ", vip_qq='" + vip_qq + '\'' +
                ", vip_wx='" + vip_wx + '\'' +
                ", birth_date='" + birth_date + '\'' +
                ", birth_date2='" + birth_date2 + '\'' +
                ", vip_status='" + vip_status + '\'' +
                ", valid_flag='" + valid_flag + '\'' +
                ", start_date='" + start_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", vip_totamt='" + vip_totamt + '\'' +
                ", is_integral='" + is_integral + '\'' +
                ", vip_integral='" + vip_integral + '\'' +
                ", sale_nums='" + sale_nums + '\'' +
                ", is_spare='" + is_spare + '\'' +
                ", spare_amt='" + spare_amt + '\'' +
                ", totalgive_amt='" + totalgive_amt + '\'' +
                ", pub_branch='" + pub_branch + '\'' +
                ", pub_date='" + pub_date + '\'' +
                ", vip_memo='" + vip_memo + '\'' +
                ", viparea_no='" + viparea_no + '\'' +
                ", least_amt='" + least_amt + '\'' +
                '}';
    }
}
