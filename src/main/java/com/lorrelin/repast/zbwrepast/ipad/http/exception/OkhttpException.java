package com.lorrelin.repast.zbwrepast.ipad.http.exception;

/**
 * 网络请求失败：ecode -1 网络错误，-3 缺少action，其他为HTTP状态码
 */
public class OkhttpException extends Exception {
    private final int ecode;

    public OkhttpException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
    }

    public int getEcode() {
        return ecode;
    }

    /**
     * Callers show toString() to the user, so it is the message alone.
     */
    @Override
    public String toString() {
        return getMessage();
    }
}
