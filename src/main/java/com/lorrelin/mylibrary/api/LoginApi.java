/*
 * Sends login fields as a url-encoded form POST to /BWPaySrv.ashx, one field per map entry, and
 * emits the parsed LogonResult as an Observable.
 */
package com.lorrelin.mylibrary.api;

import com.lorrelin.mylibrary.bean.LogonResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    @FormUrlEncoded
    @POST("/BWPaySrv.ashx")
    Observable<LogonResult> toLogin(@FieldMap Map<String, String> map);
}
