/*
 * Retrofit GET whose complete URL the caller passes through @Url, emitting the parsed
 * LeshuaPayResult as an Observable.
 */
package com.lorrelin.mylibrary.api;

import com.lorrelin.mylibrary.bean.LeshuaPayResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RefundApi {

    @GET
    Observable<LeshuaPayResult> toRefund(@Url String url);
}
