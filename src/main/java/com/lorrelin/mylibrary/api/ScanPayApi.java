/*
 * Retrofit GET to a caller-supplied URL that emits the parsed LeshuaPayResult as an Observable.
 */
package com.lorrelin.mylibrary.api;

import com.lorrelin.mylibrary.bean.LeshuaPayResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ScanPayApi {

    @GET
    Observable<LeshuaPayResult> toPay(@Url String url);
}
