/*
 * Retrofit GET to a per-call full URL that emits the parsed LeshuaPayResult as an RxJava
 * Observable.
 */
package com.lorrelin.mylibrary.api;

import com.lorrelin.mylibrary.bean.LeshuaPayResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface QrCodePayApi {
    @GET
    Observable<LeshuaPayResult> getPayCode(@Url String url);
}
