/*
 * Records the identifiers of a saved order (sBwNo, sBranchNo, leshua_order_id, third_order_id and
 * pay_type) plus a Long ID that carries no @Expose mark. With a Gson instance built to exclude
 * fields that lack @Expose, ID is left out of JSON, while the five other instance fields are
 * written and read.
 */
package com.lorrelin.mylibrary.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 订单对象,用于保存订单返回结果
 */
public class SaveOrder implements Serializable {
	private static final long serialVersionUID = 7272402681901061057L;
	private Long ID;

	@Expose
	private String sBwNo;
	@Expose
	private String sBranchNo;
	@Expose
	private String leshua_order_id;
	@Expose
	private String third_order_id;
	@Expose
	private String pay_type;

	/**
	 * Arguments follow field order with ID first; none of them is checked, so null is accepted for
	 * any.
	 */
	public SaveOrder(Long ID, String sBwNo, String sBranchNo, String leshua_order_id, String third_order_id,
			String pay_type) {
		this.ID = ID;
		this.sBwNo = sBwNo;
		this.sBranchNo = sBranchNo;
		this.leshua_order_id = leshua_order_id;
		this.third_order_id = third_order_id;
		this.pay_type = pay_type;
	}
	public SaveOrder() {
	}


	/**
	 * getsBwNo and getSBwNo, like the two sBranchNo accessor pairs, read and write the same field;
	 * by JavaBeans rules they expose properties named sBwNo and SBwNo.
	 */
	public String getsBwNo() {
		return sBwNo;
	}
	public void setsBwNo(String sBwNo) {
		this.sBwNo = sBwNo;
	}
	public String getsBranchNo() {
		return sBranchNo;
	}
	public void setsBranchNo(String sBranchNo) {
		this.sBranchNo = sBranchNo;
	}
	public String getLeshua_order_id() {
		return leshua_order_id;
	}
	public void setLeshua_order_id(String leshua_order_id) {
		this.leshua_order_id = leshua_order_id;
	}
	public String getThird_order_id() {
		return third_order_id;
	}
	public void setThird_order_id(String third_order_id) {
		this.third_order_id = third_order_id;
	}
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	/**
	 * ID is omitted, so two orders that differ only in ID print alike.
	 */
	@Override
	public String toString() {
		return "SaveOrder{" +
				"sBwNo='" + sBwNo + '\'' +
				", sBranchNo='" + sBranchNo + '\'' +
				", leshua_order_id='" + leshua_order_id + '\'' +
				", third_order_id='" + third_order_id + '\'' +
				", pay_type='" + pay_type + '\'' +
				'}';
	}


	public Long getID() {
		return this.ID;
	}

	public void setID(Long ID) {
		this.ID = ID;
	}

	public String getSBwNo() {
		return this.sBwNo;
	}

	public void setSBwNo(String sBwNo) {
		this.sBwNo = sBwNo;
	}

	public String getSBranchNo() {
		return this.sBranchNo;
	}

	public void setSBranchNo(String sBranchNo) {
		this.sBranchNo = sBranchNo;
	}
}
