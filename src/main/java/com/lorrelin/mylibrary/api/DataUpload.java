/*
 * Retrofit form POST to /BWPaySrv.ashx. Each map entry becomes one url-encoded form field, and the
 * reply is parsed into Result and emitted through an Observable.
 */
package com.lorrelin.mylibrary.api;

import com.lorrelin.mylibrary.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DataUpload {

    @FormUrlEncoded
    @POST("/BWPaySrv.ashx")
    Observable<Result> toNormalUpload(@FieldMap Map<String, String> map);
}
