package com.lorrelin.mylibrary.bean;

/**
 * 扫码枪扫到的付款码，经 EventBus 发给 ScanFragment
 */
public class ScanData {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
