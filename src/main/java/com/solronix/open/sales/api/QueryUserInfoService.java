/*
 * POSTs the params body to /ums/c/user/userInfo and emits the unparsed reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface QueryUserInfoService {

    @POST("/ums/c/user/userInfo")
    Observable<String> query(@Body RequestBody params);

}
