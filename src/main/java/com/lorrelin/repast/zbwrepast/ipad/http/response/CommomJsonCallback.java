/*
 * Turns OkHttp results, which arrive off the main thread, into DisposeDataListener calls posted to
 * the main looper. A transport failure or an unreadable body becomes an OkhttpException with code
 * -1, and a non-2xx reply becomes one carrying its HTTP status. A readable 2xx body is passed on
 * as a string with the request's action.
 */
package com.lorrelin.repast.zbwrepast.ipad.http.response;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lorrelin.repast.zbwrepast.ipad.http.exception.OkhttpException;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 处理请求结果：把返回内容（字符串）交给主线程的回调，失败交给onFailure
 */
public class CommomJsonCallback implements Callback {
    public static final int NETWORK_ERROR = -1;

    private final String action;
    private final DisposeDataListener listener;
    /**
     * Bound to the main looper at construction, so every listener call runs on the UI thread,
     * whichever OkHttp thread delivered the result.
     */
    private final Handler mDeliveryHandler = new Handler(Looper.getMainLooper());

    public CommomJsonCallback(String action, DisposeDataHandle handle) {
        this.action = action;
        this.listener = handle.listener;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        deliverFailure(new OkhttpException(NETWORK_ERROR, "网络请求失败：" + e.getMessage()));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            // The body is closed so the connection is released before the failure is reported; for
            // example, a 404 gives code 404 and message "服务器错误：404".
            response.body().close();
            deliverFailure(new OkhttpException(response.code(), "服务器错误：" + response.code()));
            return;
        }
        final String result;
        try {
            // string() reads the whole body, and a failure part way through is reported like a
            // network failure, with code -1.
            result = response.body().string();
        } catch (IOException e) {
            deliverFailure(new OkhttpException(NETWORK_ERROR, "网络请求失败：" + e.getMessage()));
            return;
        }
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(action, result);
            }
        });
    }

    private void deliverFailure(final OkhttpException e) {
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                // A call cancelled when its screen was destroyed fails too: that screen is gone.
                if (listener instanceof Activity && ((Activity) listener).isDestroyed()) {
                    return;
                }
                listener.onFailure(action, e);
            }
        });
    }
}
