/*
 * Reports the outcome of a call as a boolean flag, an error message, an error code and a result
 * payload, with the payload kept as a String; all four are mutable through plain accessors.
 */
package com.lorrelin.mylibrary.bean;

import java.io.Serializable;

/**
 * 返回类,所有接口返回值统一
 */
public class ResultBean implements Serializable {
	/**
	 * Pinned so serialized copies keep deserializing after compatible edits; changing it makes
	 * previously serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1720668602190547189L;
	private boolean bResult;
	private String errMsg;
	private String sErrCode;
	private String oResult;

	public String getoResult() {
		return oResult;
	}
	public void setoResult(String oResult) {
		this.oResult = oResult;
	}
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
	public String getsErrCode() {
		return sErrCode;
	}
	public void setsErrCode(String sErrCode) {
		this.sErrCode = sErrCode;
	}
	@Override
	public String toString() {
		return "ResultBean{" +
				"bResult=" + bResult +
				", errMsg='" + errMsg + '\'' +
				", sErrCode='" + sErrCode + '\'' +
				", oResult='" + oResult + '\'' +
				'}';
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
