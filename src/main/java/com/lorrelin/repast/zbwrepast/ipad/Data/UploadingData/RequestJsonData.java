/*
 * Wraps an encrypted request: payload, key, checksum, action name and softid, each filled through
 * a write-only setter and read by no method here.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

/**
 * 接口请求体：json为DES加密后的请求数据，md5为其校验值
 */
public class RequestJsonData {
    private String json;
    private String key;
    private String md5;
    private String action;
    private String softid;

    public void setJson(String json) {
        this.json = json;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSoftid(String softid) {
        this.softid = softid;
    }
}
