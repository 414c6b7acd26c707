/*
 * Holds the outcome of a logon as plain mutable state: customer and store identity, the session
 * token, per-channel payment settings and host addresses, and a boolean flag with an error
 * message. Every field except bResult is a String that stays null until its setter runs, and
 * bResult starts false. Nothing is computed or checked. Each getter returns exactly what the
 * matching setter last stored, and toString renders the whole object as one line.
 */
package com.lorrelin.mylibrary.bean;

/**
 * 登录返回结果
 */
public class LogonResult {
	private String custNo;    //客户号
	/**
	 * Stored and returned unchanged, like every other field here; no setter checks format or
	 * emptiness, so both an empty string and null pass straight through.
	 */
	private String custApiKey;
	private String sToken;  //用户唯一标识
	private String custFlow;  //流水序号（也是订单号）
	/**
	 * Kept as a String rather than a number, so the codes listed alongside must be matched as
	 * text, and a value outside them is stored without complaint.
	 */
	private String custRateType;   //渠道通道,0:微信接口  1:支付宝接口
	private String userName;    //用户名
	private String operGrant;   //用户权限
	private String branchNo;      //门店号
	private String branchName;    //门店名称、商家名称
	private String merchant_name; //商户名称
	private String operName;    //用户名称
	private String payinc_id;   //收银机(扫码枪)号
	private String opid;        //商户外部 ID（APPID)
	private String softid;      //商户外部密钥ID  跟opid是要一起的
	private String pw;          //金额显示密码
	private String CustWXAppId;  //微信认证AppId{用于微信接口的支付}
	private String CustWXMchId;  //微信认证客户号{用于微信接口的支付}
	private String ypay_apikey;  //ypay接口对应的apikey
	private String ypay_custno;  //ypay接口对应的客户号
	/**
	 * Linked to ypay_custno and ypay_apikey only by naming; nothing here ties the three together
	 * or requires all of them to be set.
	 */
	private String ypay_pwd;
	private String weifutong_merchantId;  //微付通接入商的ID
	private String pay_web;              //调用银联支付时WEB的地址
	private String ysf_merid;            //银盛付接口对应的客户号
	private String lepos_pay_189_host;   //乐刷189电易接口HOST地址
	private String lepos_pay_cnc_host;   //乐刷联通/电信接口HOST地址
	private String lepos_pay_mob_host;   //乐刷移动接口HOST地址
	private String lepos_query_host;     //乐刷查询类接口HOST地址
	private String lepos_qrcode_jump_uri;//乐刷二维码支付JSAPI接口的跳转地址
	private String ysf_pay_host;         //银盛付支付接口地址

	/**
	 * Defaults to false, and no method here derives it from errMsg or the reverse, so the two can
	 * disagree unless whoever fills the object sets both.
	 */
	private boolean bResult; //是否有错误
	private String errMsg; //错误信息

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCustApiKey() {
		return custApiKey;
	}

	public void setCustApiKey(String custApiKey) {
		this.custApiKey = custApiKey;
	}

	/**
	 * The lowercase s after get keeps the JavaBeans property name derived from this getter equal
	 * to the field name sToken; a getter named getSToken would yield SToken instead.
	 */
	public String getsToken() {
		return sToken;
	}

	public void setsToken(String sToken) {
		this.sToken = sToken;
	}

	public String getCustFlow() {
		return custFlow;
	}

	public void setCustFlow(String custFlow) {
		this.custFlow = custFlow;
	}

	public String getCustRateType() {
		return custRateType;
	}

	public void setCustRateType(String custRateType) {
		this.custRateType = custRateType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOperGrant() {
		return operGrant;
	}

	public void setOperGrant(String operGrant) {
		this.operGrant = operGrant;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public String getPayinc_id() {
		return payinc_id;
	}

	public void setPayinc_id(String payinc_id) {
		this.payinc_id = payinc_id;
	}

	public String getOpid() {
		return opid;
	}

	public void setOpid(String opid) {
		this.opid = opid;
	}

	public String getSoftid() {
		return softid;
	}

	public void setSoftid(String softid) {
		this.softid = softid;
	}

	public String getPw() {
		return pw;
	}

	public void setPw(String pw) {
		this.pw = pw;
	}

	/**
	 * The is prefix followed by a lowercase b gives the JavaBeans property name bResult, which
	 * matches the field.
	 */
	public boolean isbResult() {
		return bResult;
	}

	public void setbResult(boolean bResult) {
		this.bResult = bResult;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getCustWXAppId() {
		return CustWXAppId;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the assignment
	 * reaches the field without this; the property name derived from these accessors is
	 * custWXAppId, not the field name CustWXAppId.
	 */
	public void setCustWXAppId(String custWXAppId) {
		CustWXAppId = custWXAppId;
	}

	public String getCustWXMchId() {
		return CustWXMchId;
	}

	public void setCustWXMchId(String custWXMchId) {
		CustWXMchId = custWXMchId;
	}

	public String getYpay_apikey() {
		return ypay_apikey;
	}

	public void setYpay_apikey(String ypay_apikey) {
		this.ypay_apikey = ypay_apikey;
	}

	public String getYpay_custno() {
		return ypay_custno;
	}

	public void setYpay_custno(String ypay_custno) {
		this.ypay_custno = ypay_custno;
	}


	public String getYpay_pwd() {
		return ypay_pwd;
	}

	public void setYpay_pwd(String ypay_pwd) {
		this.ypay_pwd = ypay_pwd;
	}

	public String getWeifutong_merchantId() {
		return weifutong_merchantId;
	}

	public void setWeifutong_merchantId(String weifutong_merchantId) {
		this.weifutong_merchantId = weifutong_merchantId;
	}

	public String getPay_web() {
		return pay_web;
	}

	public void setPay_web(String pay_web) {
		this.pay_web = pay_web;
	}

	public String getYsf_merid() {
		return ysf_merid;
	}

	public void setYsf_merid(String ysf_merid) {
		this.ysf_merid = ysf_merid;
	}

	public String getLepos_pay_189_host() {
		return lepos_pay_189_host;
	}

	public void setLepos_pay_189_host(String lepos_pay_189_host) {
		this.lepos_pay_189_host = lepos_pay_189_host;
	}

	public String getLepos_pay_cnc_host() {
		return lepos_pay_cnc_host;
	}

	public void setLepos_pay_cnc_host(String lepos_pay_cnc_host) {
		this.lepos_pay_cnc_host = lepos_pay_cnc_host;
	}

	public String getLepos_pay_mob_host() {
		return lepos_pay_mob_host;
	}

	public void setLepos_pay_mob_host(String lepos_pay_mob_host) {
		this.lepos_pay_mob_host = lepos_pay_mob_host;
	}

	public String getLepos_query_host() {
		return lepos_query_host;
	}

	public void setLepos_query_host(String lepos_query_host) {
		this.lepos_query_host = lepos_query_host;
	}

	public String getLepos_qrcode_jump_uri() {
		return lepos_qrcode_jump_uri;
	}

	public void setLepos_qrcode_jump_uri(String lepos_qrcode_jump_uri) {
		this.lepos_qrcode_jump_uri = lepos_qrcode_jump_uri;
	}

	public String getYsf_pay_host() {
		return ysf_pay_host;
	}

	public void setYsf_pay_host(String ysf_pay_host) {
		this.ysf_pay_host = ysf_pay_host;
	}

	/**
	 * Lists every field in declaration order, with bResult second to last and unquoted; string
	 * values are wrapped in single quotes, so a null field prints as custNo='null' and cannot be
	 * told apart from the literal text null.
	 */
	@Override
	public String toString() {
		return "LogonResult{" +
				"custNo='" + custNo + '\'' +
				", custApiKey='" + custApiKey + '\'' +
				", sToken='" + sToken + '\'' +
				", custFlow='" + custFlow + '\'' +
				", custRateType='" + custRateType + '\'' +
				", userName='" + userName + '\'' +
				", operGrant='" + operGrant + '\'' +
				", branchNo='" + branchNo + '\'' +
				", branchName='" + branchName + '\'' +
				", merchant_name='" + merchant_name + '\'' +
				", operName='" + operName + '\'' +
				", payinc_id='" + payinc_id + '\'' +
				", opid='" + opid + '\'' +
				", softid='" + softid + '\'' +
				", pw='" + pw + '\'' +
				", CustWXAppId='" + CustWXAppId + '\'' +
				", CustWXMchId='" + CustWXMchId + '\'' +
				", ypay_apikey='" + ypay_apikey + '\'' +
				", ypay_custno='" + ypay_custno + '\'' +
				", ypay_pwd='" + ypay_pwd + '\'' +
				", weifutong_merchantId='" + weifutong_merchantId + '\'' +
				", pay_web='" + pay_web + '\'' +
				", ysf_merid='" + ysf_merid + '\'' +
				", lepos_pay_189_host='" + lepos_pay_189_host + '\'' +
				", lepos_pay_cnc_host='" + lepos_pay_cnc_host + '\'' +
				", lepos_pay_mob_host='" + lepos_pay_mob_host + '\'' +
				", lepos_query_host='" + lepos_query_host + '\'' +
				", lepos_qrcode_jump_uri='" + lepos_qrcode_jump_uri + '\'' +
				", ysf_pay_host='" + ysf_pay_host + '\'' +
				", bResult=" + bResult +
				", errMsg='" + errMsg + '\'' +
				'}';
	}
}
