/*
 * Carries a DisposeDataListener; CommomJsonCallback copies the public listener field in its
 * constructor.
 */
package com.lorrelin.repast.zbwrepast.ipad.http.listener;

/**
 * 包装回调，交给请求使用
 */
public class DisposeDataHandle {
    public DisposeDataListener listener;

    public DisposeDataHandle(DisposeDataListener listener) {
        this.listener = listener;
    }
}
