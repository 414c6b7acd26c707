/*
 * Receives the logon outcome: merchant identifiers map, or an error message.
 */
package com.lorrelin.mylibrary.vpay.facepay;

import java.util.Map;

public interface VInitFaceCallBack {
    void onSuccess(Map<String,String> map);
    void onFailed(String errMsg);
}
