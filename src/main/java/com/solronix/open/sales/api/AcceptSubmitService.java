/*
 * Declares one Retrofit POST that sends a caller-built request body and emits the server's
 * response body as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：AcceptSubmitService
 *
 * 余额划扣/递交受理接口
 */

public interface AcceptSubmitService {

    @POST("/eas/c/business/submitAcceptance")
    Observable<String> submit(@Body RequestBody requestBody);

}
