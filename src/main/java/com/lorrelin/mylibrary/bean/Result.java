package com.lorrelin.mylibrary.bean;

/**
 * 支付后台上传接口的返回，字段同 ResultBean
 */
public class Result extends ResultBean {
}
