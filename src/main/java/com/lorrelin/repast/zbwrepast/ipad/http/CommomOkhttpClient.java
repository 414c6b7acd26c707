/*
 * Keeps one shared OkHttp client with 15-second timeouts and turns parameter maps into
 * asynchronous requests. post reads action, url, key and softid from the map, encrypts the json
 * entry with the first eight characters of key, adds an MD5 of the ciphertext and sends everything
 * as a JSON body. get appends the map as query parameters. Both enqueue the call with a
 * CommomJsonCallback that carries the action name and the caller's handle, so the outcome comes
 * back later, keyed by action.
 */
package com.lorrelin.repast.zbwrepast.ipad.http;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.RequestJsonData;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.response.CommomJsonCallback;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
*OkHttp的封装，单例模式
*/
public class CommomOkhttpClient {
    private OkHttpClient mOkHttpClient;
    /**
     * Seconds, applied separately to connect, read and write.
     */
    private static final int TIME_OUT = 15;
    private static CommomOkhttpClient instance = null;
    private CommomOkhttpClient(){
        mOkHttpClient = new OkHttpClient();
        //设置网络请求的超时时间
        mOkHttpClient.setConnectTimeout(TIME_OUT, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(TIME_OUT,TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(TIME_OUT,TimeUnit.SECONDS);
    }
    /**
     * 单例方法
     * */

    public  static CommomOkhttpClient getInstance(){
        // The first check avoids locking once the client exists; the second, inside the lock,
        // stops two threads that both saw null from each creating a client.
        if(instance == null){
            synchronized (CommomOkhttpClient.class){
                if(instance == null){
                    instance = new CommomOkhttpClient();
                }
            }
        }

        return instance;
    }

    /**
     * post请求
     * */
    public void post(Map<String,String> map, Object tag, DisposeDataHandle handle){
        // The action is read before the request is built so the callback can report which request
        // it answers.
        String action = map.get("action");
        // Reads the keys json, action, softid, key and url from the map; any key that is missing
        // becomes an empty string.
        Request request = createPostRequestNew(map,tag);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new CommomJsonCallback(action,handle));
    }
    /**
     * get请求
     * */
    public void get(String url,Map<String,Object> map,DisposeDataHandle handle){
        // The action value must be a String or the cast throws; if the key is absent, action is
        // null.
        String action = (String)map.get("action");
        Request request = createGetRequest(url,map);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new CommomJsonCallback(action,handle));
    }

    /**
     * 创建get请求对象
     *
     * */
    private Request createGetRequest(String url,Map<String,Object> map){
        // For url "u" and map {a=1, b=2}, this builds "u?a=1&b=2&", and the trailing character is
        // then cut to give "u?a=1&b=2".
        StringBuilder urlAppend = new StringBuilder(url);
        urlAppend.append("?");
        if(map!=null){
            for(Map.Entry<String,Object> entry : map.entrySet()){
                urlAppend.append(entry.getKey()).
                        append("=").
                        append(entry.getValue()).
                        append("&");
            }
        }
        // Removes the final "&", or the lone "?" when the map is null or empty, so "u?" becomes
        // "u".
        String coverUrl = urlAppend.substring(0,urlAppend.length()-1);
        Request request = new Request.Builder()
                .url(coverUrl)
                .get()
                .build();
        return request;
    }
    /**
     * 创建post请求对象
     *
     * */
    private Request createPostRequest(Map<String,String> map,Object tag){
        //分别取出参数
        String jsonData = map.get("json");
        String action = map.get("action");
        String softid = map.get("softid");
        String key = map.get("key");
        String url = map.get("url");
        //添加空字符串
        if(jsonData == null){
            jsonData = "";
        }

        if(action == null){
            action = "";
        }
        if(softid == null){
            softid = "";
        }
        if(key == null){
            key = "";
        }
        if(url == null){
            url = "";
        }
        // Form-encoded variant; unlike createPostRequestNew, it attaches the tag so cancleByTag
        // can cancel the call.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        try {
            // If key is shorter than eight characters, substring throws before any field is added,
            // and the form is sent with no fields.
            String EKey = key.substring(0,8);
            //json参数
            jsonData = MyEncryptionAlgorithm.EncryptAsDoNet(jsonData, EKey);
            //md5加密参数
            String md5_Data = MyEncryptionAlgorithm.toMD5(jsonData);
            builder.add("json", jsonData);
            builder.add("action", action);
            builder.add("softid", softid);
            builder.add("md5", md5_Data);
            builder.add("key", key);

        }catch (Exception e){
            e.printStackTrace();
        }
        //利用建造者生成请求体
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .post(body)
                .build();
        return request;
    }

    //将参数封装为json请求体
    private Request createPostRequestNew(Map<String,String> map,Object tag){

        // A new Gson is created for each request.
        Gson gson = new Gson();
        //分别取出参数
        String jsonData = map.get("json");
        String action = map.get("action");
        String softid = map.get("softid");
        String key = map.get("key");
        String url = map.get("url");
        //添加空字符串
        if(jsonData == null){
            jsonData = "";
        }

        if(action == null){
            action = "";
        }
        if(softid == null){
            softid = "";
        }
        if(key == null){
            key = "";
        }
        if(url == null){
            url = "";
        }

        String md5_Data = "";
        String encryptedJson = "";
        //json参数
        try {
            // If key is shorter than eight characters or encryption fails, encryptedJson and
            // md5_Data stay empty, but the request is still built and sent with key, action and
            // softid.
            String EKey = key.substring(0,8);
            encryptedJson = MyEncryptionAlgorithm.EncryptAsDoNet(jsonData,EKey);
            //md5加密参数
            md5_Data = MyEncryptionAlgorithm.toMD5(encryptedJson);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The five values are wrapped in RequestJsonData and serialized by Gson into the UTF-8
        // JSON body.
        RequestJsonData data = new RequestJsonData();
        data.setJson(encryptedJson);
        data.setKey(key);
        data.setMd5(md5_Data);
        data.setAction(action);
        data.setSoftid(softid);
        String jsonstring = gson.toJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstring);

        //日志中不输出密钥
        MyLog.i("接口请求内容："+action);

        // A missing url entry has become an empty string here, which OkHttp's Request.Builder
        // rejects when the URL is set.
        Request request = new Request.Builder().url(url).post(body).build(); // configuration the requesting model.

        return request;
    }
    /**
     * 根据tag结束异步请求
     *
     * */
    public void cancleByTag(Object tag){
        // Cancels every queued or running call whose request carries this tag.
        mOkHttpClient.cancel(tag);
    }
}
