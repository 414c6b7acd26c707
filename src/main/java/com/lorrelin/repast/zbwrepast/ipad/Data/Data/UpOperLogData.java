/*
 * Carries one logged operation as four String fields: operation type code, operation text, staff
 * id and sheet number. Each field has a plain getter and setter and nothing is checked.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.Data;

/**
 * 当前操作  记录  ， 操作过后再上传的
 */
public class UpOperLogData {
    /**
     * Type codes are text, so compare them with equals, for example "3".equals(getOperType()).
     */
    private String OperType;//（操作类型：1:预结，2:停车，3:正式结账，4:取消预结，5:翻台）
    private String OperText;//结账操作，返回结算详细信息，本金额，应收金额（赠送部分），实收金额，口碑，会员
    private String PowerId;//工号
    private String sheetNo;//单号

    public String getOperType() {
        return OperType;
    }

    public void setOperType(String operType) {
        // The parameter differs from the field only in case, so this bare assignment writes the
        // field without needing this.
        OperType = operType;
    }

    public String getOperText() {
        return OperText;
    }

    public void setOperText(String operText) {
        OperText = operText;
    }

    public String getPowerId() {
        return PowerId;
    }

    public void setPowerId(String powerId) {
        PowerId = powerId;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    @Override
    public String toString() {
        // The label starts with a lowercase u, unlike the class name, so a text search of output
        // by class name must allow for that.
        return "upOperLogData{" +
                "OperType='" + OperType + '\'' +
                ", OperText='" + OperText + '\'' +
                ", PowerId='" + PowerId + '\'' +
                ", sheetNo='" + sheetNo + '\'' +
                '}';
    }
}
