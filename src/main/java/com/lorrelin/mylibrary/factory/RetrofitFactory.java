package com.lorrelin.mylibrary.factory;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Retrofit 实例，按基地址缓存。
 * getRetrofit: 支付后台，JSON 返回；getRetrofit_ls: 支付网关，XML 返回。
 */
public class RetrofitFactory {

    private static final Map<String, Retrofit> mJsonCache = new HashMap<>();
    private static final Map<String, Retrofit> mXmlCache = new HashMap<>();
    private static OkHttpClient mClient;

    private static synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = mJsonCache.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mJsonCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static synchronized Retrofit getRetrofit_ls(String baseUrl) {
        Retrofit retrofit = mXmlCache.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mXmlCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
