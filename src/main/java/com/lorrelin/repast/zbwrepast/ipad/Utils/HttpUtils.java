/*
 * Checks and completes a request map before handing it to the shared OkHttp client. A missing
 * action or no network is reported through handle.listener.onFailure and the request is not sent.
 * Otherwise the caller's map is changed in place, getting "key" and usually "url", and
 * Parameter.Key or Parameter.Http is refreshed from preferences.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.text.TextUtils;

import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyNetwork;
import com.lorrelin.repast.zbwrepast.ipad.http.CommomOkhttpClient;
import com.lorrelin.repast.zbwrepast.ipad.http.exception.OkhttpException;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.util.Map;

public class HttpUtils {
    public static void post(Map<String, String> params, Object tag, DisposeDataHandle handle) {
        String funName = params.get("action");
        if (TextUtils.isEmpty(funName)) {
            // The action name is empty here, so failure is reported with an empty name and code
            // -3; no network uses code -1.
            handle.listener.onFailure("", new OkhttpException(-3, "action is null"));
            MyLog.e("action is null ..");
            return;
        }
        if (!MyNetwork.isConnected(MyApplication.getContext())) {
            handle.listener.onFailure(funName, new OkhttpException(-1, "当前没有网络"));
            return;
        }
        // These three actions send the fixed Parameter.Key1; every other action sends the stored
        // "key", or an empty string if none was saved.
        if (funName.equals("login") || funName.equals("testnetwork") || funName.equals("logonrecord")) {
            params.put("key", Parameter.Key1);
        } else {
            Parameter.Key = (String) SPUtils.get("key", "");
            params.put("key", Parameter.Key);
        }
        // For "testnetwork" the map keeps whatever url the caller put in, if any.
        if (!"testnetwork".equals(funName)) {
            if (Parameter.ISYUNPOS) {
                params.put("url", Parameter.Https + "/IOSAndroid.svc/IOSAndroidRequest");
            } else {
                // The stored base defaults to "404", and the path is appended with no slash, so a
                // saved base must end with '/'.
                Parameter.Http = (String) SPUtils.get("http_url", "404");
                params.put("url", Parameter.Http + "IOSAndroid/IOSAndroidRequest");
            }
        }

        CommomOkhttpClient.getInstance().post(params, tag, handle);

    }

    /**
     * Cancels the shared client's requests that were started with this same tag.
     */
    public static void cancleByTag(Object tag) {
        CommomOkhttpClient.getInstance().cancleByTag(tag);
    }
}
