/*
 * Bundles everything sent in one order request: identifiers such as softid, branch, order, desk
 * and area; four lists of detail lines, order headers, tastes and print rows; and status,
 * operator, refusal and time fields. Callers fill it through setters and read it through getters,
 * and no field is checked or derived. The list setters keep the caller's list reference, so later
 * changes to that list show through this object. Java serialization of the whole object succeeds
 * only if each list and its elements are serializable; ArrayList and the four element classes all
 * are.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData;

import java.io.Serializable;
import java.util.List;

/**
 *   提交微信的接口格式
 */
public class WeCharOrderParam implements Serializable {

	private String softid   ;
	private String jh_no;             //静态密码
	private String order_no ;
	private String desk_no;
	private String foodprint;
	/**
	 * Each list stays null until set, so its getter returns null rather than an empty list.
	 */
	private List<OrderDetailedInfo> ListOrderDetailedInfo;
	private List<OrderInfo> ListOrderInfo;
	private List<Taste> ListTastes;
	/**
	 * The print rows use the string-typed OrderDetailsInfo, while ListOrderDetailedInfo uses
	 * OrderDetailedInfo with numeric prices.
	 */
	private List<OrderDetailsInfo>  ListOrderDetails ; //  打印


	/**
	 * The two status strings are stored independently, and nothing here checks their values or
	 * requires them to differ.
	 */
	private String newOrder_status;
	private String oldOrder_status;
	/**
	 * ids is a single string, and this class does not parse its content.
	 */
	private String ids;
	private String oper_id;
	private String  BranchNo;




	/**
	 * The refusal quantity is text like the type beside it, so parse it before any arithmetic.
	 */
	private  String refuse_qnty;
	private  String refuse_type;

	private String mSign_time;

	/**
	 * These accessors are spelled getmSign_time and setmSign_time, with a lower-case letter after
	 * get and set, and the dSign_time pair below follows the same pattern.
	 */
	public String getmSign_time() {
		return mSign_time;
	}

	public void setmSign_time(String mSign_time) {
		this.mSign_time = mSign_time;
	}

	public String getdSign_time() {
		return dSign_time;
	}

	public void setdSign_time(String dSign_time) {
		this.dSign_time = dSign_time;
	}

	/**
	 * dSign_time is declared after its accessors, which Java allows because field order in the
	 * class body has no effect.
	 */
	private  String dSign_time;

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getJh_no() {
		return jh_no;
	}

	public void setJh_no(String jh_no) {
		this.jh_no = jh_no;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getDesk_no() {
		return desk_no;
	}

	public void setDesk_no(String desk_no) {
		this.desk_no = desk_no;
	}



	public String getFoodprint() {
		return foodprint;
	}

	public void setFoodprint(String foodprint) {
		this.foodprint = foodprint;
	}

	public List<OrderDetailedInfo> getListOrderDetailedInfo() {
		return ListOrderDetailedInfo;
	}

	/**
	 * The list setters assign to the upper-case field directly because the parameter name differs
	 * from it in case.
	 */
	public void setListOrderDetailedInfo(List<OrderDetailedInfo> listOrderDetailedInfo) {
		ListOrderDetailedInfo = listOrderDetailedInfo;
	}

	public List<OrderInfo> getListOrderInfo() {
		return ListOrderInfo;
	}

	public void setListOrderInfo(List<OrderInfo> listOrderInfo) {
		ListOrderInfo = listOrderInfo;
	}

	public List<Taste> getListTastes() {
		return ListTastes;
	}

	public void setListTastes(List<Taste> listTastes) {
		ListTastes = listTastes;
	}

	public List<OrderDetailsInfo> getListOrderDetails() {
		return ListOrderDetails;
	}

	public void setListOrderDetails(List<OrderDetailsInfo> listOrderDetails) {
		ListOrderDetails = listOrderDetails;
	}

	public String getNewOrder_status() {
		return newOrder_status;
	}

	public void setNewOrder_status(String newOrder_status) {
		this.newOrder_status = newOrder_status;
	}

	public String getOldOrder_status() {
		return oldOrder_status;
	}

	public void setOldOrder_status(String oldOrder_status) {
		this.oldOrder_status = oldOrder_status;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getOper_id() {
		return oper_id;
	}

	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}

	public String getBranchNo() {
		return BranchNo;
	}

	public void setBranchNo(String branchNo) {
		BranchNo = branchNo;
	}

	public String getRefuse_qnty() {
		return refuse_qnty;
	}

	public void setRefuse_qnty(String refuse_qnty) {
		this.refuse_qnty = refuse_qnty;
	}

	public String getRefuse_type() {
		return refuse_type;
	}

	public void setRefuse_type(String refuse_type) {
		this.refuse_type = refuse_type;
	}


	@Override
	public String toString() {
		// Each list is appended using its own toString, so the elements' output nests inside
		// brackets, as in ListTastes=[Taste{...}, Taste{...}], and an unset list prints as null.
		return "WeCharOrderParam{" +
				"softid='" + softid + '\'' +
				", jh_no='" + jh_no + '\'' +
				", order_no='" + order_no + '\'' +
				", desk_no='" + desk_no + '\'' +
				", foodprint='" + foodprint + '\'' +
				", ListOrderDetailedInfo=" + ListOrderDetailedInfo +
				", ListOrderInfo=" + ListOrderInfo +
				", ListTastes=" + ListTastes +
				", ListOrderDetails=" + ListOrderDetails +
				", newOrder_status='" + newOrder_status + '\'' +
				", oldOrder_status='" + oldOrder_status + '\'' +
				", ids='" + ids + '\'' +
				", oper_id='" + oper_id + '\'' +
				", BranchNo='" + BranchNo + '\'' +
				", refuse_qnty='" + refuse_qnty + '\'' +
				", refuse_type='" + refuse_type + '\'' +
				", mSign_time='" + mSign_time + '\'' +
				", dSign_time='" + dSign_time + '\'' +
				'}';
	}
}
