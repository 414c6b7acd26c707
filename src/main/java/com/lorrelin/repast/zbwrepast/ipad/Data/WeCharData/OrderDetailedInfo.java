/*
 * Models one line of an online order: the item, its prices and quantity, special-price and
 * set-meal settings, and the order, group, flow, openid and id keys that tie the line to an order
 * and a customer. Each field has a plain getter and setter with no validation. Because it
 * implements Serializable, whole instances can travel through Java serialization, for example
 * inside WeCharOrderParam's lists. toString dumps every field for logging.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData;

import java.io.Serializable;

public class OrderDetailedInfo implements Serializable {

	private String order_no;//订单号
	private String item_no;//单品编号
	private String item_name;//单品名字
	/**
	 * Prices are doubles, so sums over many lines can pick up binary rounding error; for example,
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double sale_price;//销售价格
	private double source_price;//原价
	/**
	 * item_money is stored separately from sale_price and sale_qnty, and no method here computes
	 * it from them, so the caller must set it.
	 */
	private double item_money;//出品金额     --- 总金额
	/**
	 * Unlike the other numbers, this is a boxed Double: it stays null until set, and unboxing a
	 * null into a double throws NullPointerException.
	 */
	private Double sale_qnty;//数量 | 加价
	/**
	 * The flag values are strings such as "1", "2" or "5", so compare them with equals.
	 */
	private String special_type;//特殊标志[1时价2赠品5 加价]
	private double point;//分点(线上单品加减贮值金额)
	private String item_atribute;//单品属性:item - 单品 |group -
	private String unit_name;//单位
	private String promotion_no;//促销方案编号
	private String pack_pricetype;//计价类型,pack_item时有效[0固定价10选1 另加金额 ; 2根据套餐子项单品加总计价1 - 主件1 : 子件2 ; 2 - 主件1 : 子件1]
	private String item_ispackselect;//是否套餐(选用)[0套餐1单品]
	/**
	 * Both clause counts read as 0 when never set, which looks the same as a real count of zero.
	 */
	private int  item_ispackfirst_nums;//第一子句数量    // 是否套餐（主品句数）
	private int  item_ispacksecond_nums;//第二子句数量      // 是否套餐（子品句数）

	private String wx_cookflag;  //   Y - 微厨房(开挂)
	private String foodprint;    //区域号
	private String openid;       //微信编号openid
	private String group_no;     //套餐明细单编号
	private String flow_no;      //直接下单流水号flow_no





	/**
	 * This is the record's own id string; toString prints it last, even though its accessors come
	 * first.
	 */
	private String id; //当前本条记录id


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getItem_no() {
		return item_no;
	}
	public void setItem_no(String item_no) {
		this.item_no = item_no;
	}
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public double getSale_price() {
		return sale_price;
	}
	public void setSale_price(double sale_price) {
		this.sale_price = sale_price;
	}
	public double getSource_price() {
		return source_price;
	}
	public void setSource_price(double source_price) {
		this.source_price = source_price;
	}

	public double getItem_money() {
		return item_money;
	}

	public void setItem_money(double item_money) {
		this.item_money = item_money;
	}

	public Double getSale_qnty() {
		return sale_qnty;
	}
	public void setSale_qnty(Double sale_qnty) {
		this.sale_qnty = sale_qnty;
	}
	public String getSpecial_type() {
		return special_type;
	}
	public void setSpecial_type(String special_type) {
		this.special_type = special_type;
	}
	public double getPoint() {
		return point;
	}
	public void setPoint(double point) {
		this.point = point;
	}
	public String getItem_atribute() {
		return item_atribute;
	}
	public void setItem_atribute(String item_atribute) {
		this.item_atribute = item_atribute;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
	public String getPromotion_no() {
		return promotion_no;
	}
	public void setPromotion_no(String promotion_no) {
		this.promotion_no = promotion_no;
	}
	public String getPack_pricetype() {
		return pack_pricetype;
	}
	public void setPack_pricetype(String pack_pricetype) {
		this.pack_pricetype = pack_pricetype;
	}
	public String getItem_ispackselect() {
		return item_ispackselect;
	}
	public void setItem_ispackselect(String item_ispackselect) {
		this.item_ispackselect = item_ispackselect;
	}

	public int getItem_ispackfirst_nums() {
		return item_ispackfirst_nums;
	}

	public void setItem_ispackfirst_nums(int item_ispackfirst_nums) {
		this.item_ispackfirst_nums = item_ispackfirst_nums;
	}

	public int getItem_ispacksecond_nums() {
		return item_ispacksecond_nums;
	}

	public void setItem_ispacksecond_nums(int item_ispacksecond_nums) {
		this.item_ispacksecond_nums = item_ispacksecond_nums;
	}

	public String getWx_cookflag() {
		return wx_cookflag;
	}

	public void setWx_cookflag(String wx_cookflag) {
		this.wx_cookflag = wx_cookflag;
	}

	public String getFoodprint() {
		return foodprint;
	}

	public void setFoodprint(String foodprint) {
		this.foodprint = foodprint;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	/**
	 * These accessor names use a lower-case f, so callers must write getflow_no and setflow_no
	 * here rather than getFlow_no as in OrderDetailsInfo and Taste.
	 */
	public String getflow_no() {
		return flow_no;
	}

	public void setflow_no(String flow_no) {
		this.flow_no = flow_no;
	}

	@Override
	public String toString() {
		// Numeric fields print without quotes and string fields inside quotes, so an unset
		// sale_qnty shows as null while an unset string shows as 'null'.
		return "OrderDetailedInfo{" +
				"order_no='" + order_no + '\'' +
				", item_no='" + item_no + '\'' +
				", item_name='" + item_name + '\'' +
				", sale_price=" + sale_price +
				", source_price=" + source_price +
				", item_money=" + item_money +
				", sale_qnty=" + sale_qnty +
				", special_type='" + special_type + '\'' +
				", point=" + point +
				", item_atribute='" + item_atribute + '\'' +
				", unit_name='" + unit_name + '\'' +
				", promotion_no='" + promotion_no + '\'' +
				", pack_pricetype='" + pack_pricetype + '\'' +
				", item_ispackselect='" + item_ispackselect + '\'' +
				", item_ispackfirst_nums=" + item_ispackfirst_nums +
				", item_ispacksecond_nums=" + item_ispacksecond_nums +
				", wx_cookflag='" + wx_cookflag + '\'' +
				", foodprint='" + foodprint + '\'' +
				", openid='" + openid + '\'' +
				", group_no='" + group_no + '\'' +
				", flow_no='" + flow_no + '\'' +
				", id='" + id + '\'' +
				'}';
	}
}
