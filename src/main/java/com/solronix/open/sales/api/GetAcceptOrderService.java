/*
 * Declares one Retrofit POST that sends a caller-built body and emits the raw response as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetAcceptOrderService
 *
 * 获取受理单
 */

public interface GetAcceptOrderService {

    @POST("/eas/c/business/acceptance")
    Observable<String> get(@Body RequestBody requestBody);

}
