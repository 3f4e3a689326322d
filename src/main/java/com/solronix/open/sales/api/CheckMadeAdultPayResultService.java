/*
 * Declares one Retrofit POST that takes a caller-built RequestBody and emits the raw response text
 * as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CheckMadeAdultPayResultService
 *
 * 查询制卡支付结果
 */

public interface CheckMadeAdultPayResultService {

    @POST("/eas/c/adult/payResult")
    Observable<String> check(@Body RequestBody requestBody);

}
