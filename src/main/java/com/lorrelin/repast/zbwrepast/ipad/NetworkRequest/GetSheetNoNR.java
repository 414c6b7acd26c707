/*
 * Sends a request to the server's PubPosSrv.ashx endpoint and reports the outcome to a
 * GetSheetNoListener. Updata encrypts a JSON string with the first eight characters of
 * Parameter.Key and takes an MD5 of the ciphertext. speakHello posts both as form fields, together
 * with the action given at construction and the full key. The reply arrives asynchronously and is
 * parsed twice: first into a wrapper whose string field holds a second JSON document, then into a
 * Result whose flag picks onSuccess or onFailure.
 */
package com.lorrelin.repast.zbwrepast.ipad.NetworkRequest;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Interface.GetSheetNoListener;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class GetSheetNoNR {
    /**
     * Sent as the action form field on every request this instance makes.
     */
    private String action;
    private Gson gson = new Gson();
    private GetSheetNoListener mListener;

    public GetSheetNoNR(String action, GetSheetNoListener listener) {
        this.action = action;
        this.mListener = listener;
    }

    public void Updata(String jsonMap) {
        try {
            // substring(0, 8) throws if Parameter.Key is shorter than eight characters; the catch
            // below only prints the trace, so nothing is sent and the listener is never called.
            String encrypted = MyEncryptionAlgorithm.EncryptAsDoNet(jsonMap, Parameter.Key.substring(0, 8));
            // The digest is taken over the encrypted text, not the plain JSON, and travels next to
            // it in the form.
            String md5 = MyEncryptionAlgorithm.toMD5(encrypted);
            String key = Parameter.Key;
            speakHello(encrypted, md5, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取单号请求
     *
     * @param json json
     * @param md5  md5
     * @param key  key
     */
    public void speakHello(String json, String md5, String key) {
        try {
            String url = Parameter.Http + "PubPosSrv.ashx";
            MyLog.i(url);
            // A new client with 10-second connect, read and write timeouts is built for every
            // call.
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(10, TimeUnit.SECONDS);//设置超时时间
            client.setReadTimeout(10, TimeUnit.SECONDS);//设置超时时间
            client.setWriteTimeout(10, TimeUnit.SECONDS);//设置超时时间
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("json", json);
            builder.add("action", action);
            builder.add("md5", md5);
            builder.add("key", key);
            Request request = new Request.Builder()
                    .url(url)
                    .post(builder.build())//传递请求体
                    .build();
            // enqueue returns at once; OkHttp runs these callbacks on a background thread, so
            // listener methods are not called on the UI thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    MyLog.e("失败" + e.toString());
                    if (mListener != null)
                        mListener.onFailure(e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // The body is read whatever the HTTP status; success is judged only from the
                    // parsed content.
                    String json = response.body().string();
                    Result result = null;
                    Exception parseError = null;
                    try {
                        // If the outer parse yields null, the next line throws a
                        // NullPointerException, which is caught and passed on as the failure
                        // cause.
                        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(json, IOSAndroidRequestResult.class);
                        String iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
                        result = gson.fromJson(iOSAndroidRequestResult, Result.class);
                    } catch (Exception e) {
                        parseError = e;
                    }
                    MyLog.d(json);
                    // onSuccess receives the raw outer reply, not the parsed Result, so the
                    // listener must parse it again if it needs the fields.
                    if (mListener != null) {
                        // A null Result with no exception means the inner string parsed to
                        // nothing, for example because it was null or empty, so a generic failure
                        // is reported.
                        if (result == null)
                            mListener.onFailure(parseError != null ? parseError : new Exception("Invalid reply"));
                        else if (result.isbResult())
                            mListener.onSuccess(json);
                        else
                            mListener.onFailure(new Exception(result.getErrMsg()));
                    }

                }
            });
        } catch (Exception e) {
            // Reached when building the request fails before enqueue; in that case onFailure runs
            // synchronously on the caller's thread.
            MyLog.e("失败" + e.toString());
            if (mListener != null)
                mListener.onFailure(e);
        }
    }
}
