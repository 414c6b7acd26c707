/*
 * Builds a logon request from fixed parameters and device details, renders it as an
 * ampersand-joined name=value string, and attaches an MD5 digest of that string. ceateRequest
 * fills every field except sVpayVer and sMd5, calls toString, lowercases the result, hashes it,
 * and stores the digest in sMd5. sMd5 is not part of toString, so the digest never covers itself.
 */
package com.lorrelin.mylibrary.bean;

import android.content.Context;

import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.mylibrary.utils.MyEncryptionAlgorithm;
import com.lorrelin.mylibrary.utils.NetWorkUtil;
import com.lorrelin.mylibrary.utils.SystemPropertyUtil;

public class LogonRequest {
    private String sAction;  //登录动作
    private String sBranchName;   //主体名称
    private String sBranchNo;   //主体编号
    private String sBwApikey;      //接口权证凭据
    private String sBwNo;   //商户编号
    private String sIpAddr;   //IP地址
    private String sPosFrom;   //操作来源平台
    private String sTerminalName;   //终端名称
    private String sTerminalSerial;      //终端号
    private String sVpayVer;  //APP版本信息
    /**
     * Set by ceateRequest from the lowercased toString output; it goes stale if any other field is
     * changed afterwards.
     */
    private String sMd5;

    public String getsAction() {
        return sAction;
    }

    public void setsAction(String sAction) {
        this.sAction = sAction;
    }

    public String getsBranchName() {
        return sBranchName;
    }

    public void setsBranchName(String sBranchName) {
        this.sBranchName = sBranchName;
    }

    public String getsBranchNo() {
        return sBranchNo;
    }

    public void setsBranchNo(String sBranchNo) {
        this.sBranchNo = sBranchNo;
    }

    public String getsBwApikey() {
        return sBwApikey;
    }

    public void setsBwApikey(String sBwApikey) {
        this.sBwApikey = sBwApikey;
    }

    public String getsBwNo() {
        return sBwNo;
    }

    public void setsBwNo(String sBwNo) {
        this.sBwNo = sBwNo;
    }

    public String getsIpAddr() {
        return sIpAddr;
    }

    public void setsIpAddr(String sIpAddr) {
        this.sIpAddr = sIpAddr;
    }

    public String getsPosFrom() {
        return sPosFrom;
    }

    public void setsPosFrom(String sPosFrom) {
        this.sPosFrom = sPosFrom;
    }

    public String getsTerminalName() {
        return sTerminalName;
    }

    public void setsTerminalName(String sTerminalName) {
        this.sTerminalName = sTerminalName;
    }

    public String getsTerminalSerial() {
        return sTerminalSerial;
    }

    public void setsTerminalSerial(String sTerminalSerial) {
        this.sTerminalSerial = sTerminalSerial;
    }

    public String getsVpayVer() {
        return sVpayVer;
    }

    public void setsVpayVer(String sVpayVer) {
        this.sVpayVer = sVpayVer;
    }

    public String getsMd5() {
        return sMd5;
    }

    public void setsMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    @Override
    public String toString() {
        // Pairs appear in a fixed order, and unset fields print as null. Putting the literal first
        // in the gettokennew check avoids a NullPointerException when sAction is null.
        String s = "sAction=" + sAction
                + "&sBranchName=" + sBranchName
                + "&sBranchNo=" + sBranchNo
                + "&sBwApikey=" + sBwApikey
                + "&sBwNo=" + sBwNo
                + "&sIpAddr=" + sIpAddr
                + "&sPosFrom=" + sPosFrom
                + "&sTerminalName=" + sTerminalName
                + "&sTerminalSerial=" + sTerminalSerial;
        // 版本号只在 gettokennew 且已设置时参与拼接
        if ("gettokennew".equals(sAction) && !CheckUtil.isEmpty(sVpayVer)) {
            s = s + "&sVpayVer=" + sVpayVer;
        }
        return s;
    }

    /**
     * Every field that toString reads must be set before toString is called, because the digest is
     * taken over that string. sVpayVer is never set here, so the digest built here never includes
     * a version pair, and a version set later is not covered by sMd5.
     */
    public static LogonRequest ceateRequest(Context context, String action) {
        LogonRequest request = new LogonRequest();
        request.setsAction(action);
        request.setsBranchName(Parameter.sBranchName);
        request.setsBranchNo(Parameter.sBranchNo);
        request.setsBwApikey(Parameter.sBwApikey);
        request.setsBwNo(Parameter.sBwNo);
        request.setsIpAddr(NetWorkUtil.getIP(context));   //获取设备ip地址
        request.setsPosFrom("11");
        request.setsTerminalName(SystemPropertyUtil.getModel());      //获取设备型号
        request.setsTerminalSerial(SystemPropertyUtil.getSKUNumber(context));   //获取设备序列号
        String requestStr = request.toString();
        // Lowercasing applies to names and values alike, so "sAction=gettokennew&sBranchName=" is
        // hashed as "saction=gettokennew&sbranchname="; a digest computed over the string without
        // lowercasing would not match.
        String md5 = MyEncryptionAlgorithm.toMD5(requestStr.toLowerCase());
        request.setsMd5(md5);
        return request;
    }
}
