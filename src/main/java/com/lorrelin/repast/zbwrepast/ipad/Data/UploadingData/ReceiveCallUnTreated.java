/*
 * Carries the single id for the getserlst call-list request.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

/**
 * 获取呼叫列表(getserlst)请求参数，id 为 0 表示所有呼叫
 */
public class ReceiveCallUnTreated {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
