/*
 * Declares one Retrofit POST that takes both a caller-supplied Content-Length header value and a
 * RequestBody.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CheckModelPowerService
 *
 * 检查是否可以使用单品模式
 */

public interface CheckModelPowerService {

    /**
     * The header value is a String set by the caller, and a null value makes Retrofit omit the
     * header.
     */
    @POST("/ums/c/user/checkPowerForModel")
    Observable<String> check(@Header("Content-Length") String contentLength, @Body RequestBody requestBody);

}
