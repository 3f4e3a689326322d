/*
 * Declares one Retrofit POST that also takes a Content-Length header value from the caller as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：BindClientIdService
 *
 * 绑定ClientId推送接口
 */

public interface BindClientIdService {

    /**
     * If contentLength is null, Retrofit leaves the header out of the request.
     */
    @POST("/mnc/c/user/bind")
    Observable<String> bind(@Header("Content-Length") String contentLength, @Body RequestBody requestBody);

}
