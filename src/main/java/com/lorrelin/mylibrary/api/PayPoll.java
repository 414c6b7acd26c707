/*
 * Retrofit GET for polling, with the whole URL passed per call via @Url and the parsed
 * LeshuaPayResult emitted as an Observable.
 */
package com.lorrelin.mylibrary.api;

import com.lorrelin.mylibrary.bean.LeshuaPayResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 轮询查询
 */

public interface PayPoll {

    @GET
    Observable<LeshuaPayResult> toPayPoll(@Url String url);
}
