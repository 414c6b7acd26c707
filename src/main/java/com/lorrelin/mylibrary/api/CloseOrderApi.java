/*
 * Retrofit GET to a full URL supplied per call, with the reply parsed into LeshuaPayResult and
 * delivered as an RxJava Observable.
 */
package com.lorrelin.mylibrary.api;

import com.lorrelin.mylibrary.bean.LeshuaPayResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CloseOrderApi {

    @GET
    Observable<LeshuaPayResult> toCloseOrder(@Url String url);
}
