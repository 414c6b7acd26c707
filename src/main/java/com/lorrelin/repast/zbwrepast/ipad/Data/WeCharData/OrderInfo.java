/*
 * Represents an order header: order and sheet numbers, times, amounts, table, remark, serving
 * operator, people count, payment status, a message and minutes since ordering. The accessors come
 * before the field list, which Java allows. Nothing here computes any value: the amounts, the
 * status and nimuteTime are all stored exactly as the setters receive them.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getSheet_no() {
		return sheet_no;
	}
	public void setSheet_no(String sheet_no) {
		this.sheet_no = sheet_no;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	/**
	 * order_amount and payable_amount are separate doubles with no rule here linking them, and
	 * both read as 0.0 when unset.
	 */
	public double getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}
	public double getPayable_amount() {
		return payable_amount;
	}
	public void setPayable_amount(double payable_amount) {
		this.payable_amount = payable_amount;
	}
	public String getDesk_no() {
		return desk_no;
	}
	public void setDesk_no(String desk_no) {
		this.desk_no = desk_no;
	}
	public String getDr_name() {
		return dr_name;
	}
	public void setDr_name(String dr_name) {
		this.dr_name = dr_name;
	}
	public String getAbolish_time() {
		return abolish_time;
	}
	public void setAbolish_time(String abolish_time) {
		this.abolish_time = abolish_time;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
	public String getPeoplenum() {
		return peoplenum;
	}
	public void setPeoplenum(String peoplenum) {
		this.peoplenum = peoplenum;
	}

	/**
	 * The name is spelled nimuteTime in the field and both accessors, so callers must use this
	 * exact spelling.
	 */
	public int getNimuteTime() {
		return nimuteTime;
	}

	public void setNimuteTime(int nimuteTime) {
		this.nimuteTime = nimuteTime;
	}

	private String order_no;//	订单号
	private String sheet_no;//	单号
	private String add_time;//	下单时间
	private double order_amount;//	0.00 金额
	private double payable_amount;//	0.00 需付金额
	private String desk_no;//	台桌编号
	private String dr_name;//	台桌名称（新增）
	private String abolish_time;//	潜止时间（无效时间）
	private String remark;//	订单备注（新增）
	private String oper_date;//	出品时间（最新时间）
	private String oper_id;//	出品人号（最新）
	private String peoplenum;
	private String pay_status;//	结帐[状态 0未清 1已清]（新增）       //是否支付 0 未付款 2 已经付款
    private String message;
    /**
     * The minutes value is an int supplied by the caller and is not recalculated here as time
     * passes, so it stays at whatever was last set.
     */
    private int    nimuteTime;//	下单时间 到现在的分钟数（新增）

	@Override
	public String toString() {
		// nimuteTime is printed in quotes even though it is an int, and it appears before
		// pay_status and message rather than in declaration order.
		return "OrderInfo{" +
				"order_no='" + order_no + '\'' +
				", sheet_no='" + sheet_no + '\'' +
				", add_time='" + add_time + '\'' +
				", order_amount=" + order_amount +
				", payable_amount=" + payable_amount +
				", desk_no='" + desk_no + '\'' +
				", dr_name='" + dr_name + '\'' +
				", abolish_time='" + abolish_time + '\'' +
				", remark='" + remark + '\'' +
				", oper_date='" + oper_date + '\'' +
				", oper_id='" + oper_id + '\'' +
				", peoplenum='" + peoplenum + '\'' +
				", nimuteTime='" + nimuteTime + '\'' +
				", pay_status='" + pay_status + '\'' +
				", message='" + message + '\'' +
				'}';
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	/**
	 * message is free text with no format fixed by this class.
	 */
	public String getMessage() { return message;	}

	public void setMessage(String message) {     this.message = message;    }


}
