package com.lorrelin.mylibrary.commom;

import com.lorrelin.mylibrary.bean.LogonResult;

/**
 * 支付库的全局参数：服务地址、登录结果和本次支付的入参
 */
public class Parameter {

    /**
     * 支付后台 (BWPaySrv.ashx) 的基地址。可改，测试和本机运行时指向 127.0.0.1。
     */
    public static String PAY_SERVER_URL = "http://pay.example:8099/";

    /**
     * 支付网关 (lepos_pay_gateway.cgi) 的基地址。可改，测试和本机运行时指向 127.0.0.1。
     */
    public static String PAY_GATEWAY_URL = "https://paygate.leshuazf.com/cgi-bin/";

    // 登录返回的商户信息，登录成功后补上软件号、门店号、门店名称和操作员
    public static LogonResult reBWpaySrv;

    // 支付方式，"94" 为自助收银
    public static String WayPay;

    // 登录前的商户编号、密钥、门店号、门店名称、操作员
    public static String sBwNo;
    public static String sBwApikey;
    public static String sBranchNo;
    public static String sBranchName;
    public static String sOper_id;

    // 支付金额(分)
    public static int payamt;

    // 是否可用摄像头扫码
    public static boolean OPENCAMERA;

    // 支付超时时是否弹出提示框
    public static boolean timeOutTip;
}
