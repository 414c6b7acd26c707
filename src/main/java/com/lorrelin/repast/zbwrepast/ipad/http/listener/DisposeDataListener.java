package com.lorrelin.repast.zbwrepast.ipad.http.listener;

/**
 * 网络请求结果回调，在主线程调用
 */
public interface DisposeDataListener {
    /**
     * 请求成功
     *
     * @param action      请求的action
     * @param responseObj 服务器返回的原始内容
     */
    void onSuccess(String action, String responseObj);

    /**
     * 请求失败（无网络、超时、HTTP错误等）
     */
    void onFailure(String action, Exception e);
}
