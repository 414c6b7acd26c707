/*
 * Carries one payment record as Strings (branch_no, bw_no, cust_flow, oper_date, other_no,
 * pay_amt, pay_date, pay_type, sAction, sheet_no, sToken and sMd5) plus a Long ID with no @Expose
 * mark. toString joins eleven of these into an ampersand-separated key=value string and leaves out
 * ID and sMd5. The @Expose marks let a Gson instance that excludes unmarked fields serialize every
 * field except ID.
 */
package com.lorrelin.mylibrary.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class pay_details implements Serializable {
	private static final long serialVersionUID = -6695654258722386473L;
	private Long ID;
	@Expose
	private String sAction;
	@Expose
	private String branch_no;
	@Expose
	private String bw_no;
	@Expose
	private String cust_flow;
	@Expose
	private String oper_date;
	@Expose
	private String other_no;
	/**
	 * The amount is a String, so no rounding or number format is applied here; it is emitted
	 * exactly as it was set.
	 */
	@Expose
	private String pay_amt;
	@Expose
	private String pay_date;
	@Expose
	private String pay_type;
	@Expose
	private String sheet_no;
	@Expose
	private String sToken;
	@Expose
	private String sMd5;

	/**
	 * Parameter order differs from field order: sAction, sToken, sheet_no and sMd5 come last in
	 * that sequence, so positional calls must follow this list rather than the declarations.
	 */
	public pay_details(Long ID, String branch_no, String bw_no, String cust_flow, String oper_date, String other_no,
			String pay_amt, String pay_date, String pay_type, String sAction, String sToken, String sheet_no,
			String sMd5) {
		this.ID = ID;
		this.branch_no = branch_no;
		this.bw_no = bw_no;
		this.cust_flow = cust_flow;
		this.oper_date = oper_date;
		this.other_no = other_no;
		this.pay_amt = pay_amt;
		this.pay_date = pay_date;
		this.pay_type = pay_type;
		this.sAction = sAction;
		this.sToken = sToken;
		this.sheet_no = sheet_no;
		this.sMd5 = sMd5;
	}

	public pay_details() {
	}

	public String getBranch_no() {
		return branch_no;
	}

	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}

	public String getBw_no() {
		return bw_no;
	}

	public void setBw_no(String bw_no) {
		this.bw_no = bw_no;
	}

	public String getCust_flow() {
		return cust_flow;
	}

	public void setCust_flow(String cust_flow) {
		this.cust_flow = cust_flow;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public String getOther_no() {
		return other_no;
	}

	public void setOther_no(String other_no) {
		this.other_no = other_no;
	}

	public String getPay_amt() {
		return pay_amt;
	}

	public void setPay_amt(String pay_amt) {
		this.pay_amt = pay_amt;
	}

	public String getPay_date() {
		return pay_date;
	}

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getsAction() {
		return sAction;
	}

	public void setsAction(String sAction) {
		this.sAction = sAction;
	}

	public String getSheet_no() {
		return sheet_no;
	}

	public void setSheet_no(String sheet_no) {
		this.sheet_no = sheet_no;
	}

	public String getsMd5() {
		return sMd5;
	}

	public void setsMd5(String sMd5) {
		this.sMd5 = sMd5;
	}

	public String getsToken() {
		return sToken;
	}

	public void setsToken(String sToken) {
		this.sToken = sToken;
	}

	/**
	 * Keys appear in case-insensitive alphabetical order from branch_no to sToken, and values are
	 * appended unescaped; with only branch_no set to B1 the result begins
	 * branch_no=B1&bw_no=null&cust_flow=null, and a value containing & or = would blur the pair
	 * boundaries.
	 */
	@Override
	public String toString() {
		return "branch_no"+"="+branch_no+"&"+"bw_no"+"="+bw_no+"&"+"cust_flow"+"="+cust_flow+"&"+"oper_date"+"="+oper_date+"&"+"other_no"+"="+other_no+"&"+"pay_amt"+"="+pay_amt+"&"+"pay_date"+"="+pay_date+"&"+"pay_type"+"="+pay_type+"&"+"sAction"+"="+sAction+"&"+"sheet_no"+"="+sheet_no+"&"+"sToken"+"="+sToken;
	}


	/**
	 * These read and write the same fields as getsAction, getsToken and getsMd5; by JavaBeans
	 * rules they name the properties SAction, SToken and SMd5 instead.
	 */
	public String getSAction() {
		return this.sAction;
	}

	public void setSAction(String sAction) {
		this.sAction = sAction;
	}

	public String getSToken() {
		return this.sToken;
	}

	public void setSToken(String sToken) {
		this.sToken = sToken;
	}

	public String getSMd5() {
		return this.sMd5;
	}

	public void setSMd5(String sMd5) {
		this.sMd5 = sMd5;
	}

	public Long getID() {
		return this.ID;
	}

	public void setID(Long ID) {
		this.ID = ID;
	}
}
