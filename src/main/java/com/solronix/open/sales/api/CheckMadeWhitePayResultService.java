/*
 * Declares one Retrofit POST that sends a caller-built RequestBody and emits the server's response
 * as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CheckMadeWhitePayResultService
 *
 * 普通密卡 - 开通套餐支付结果
 */

public interface CheckMadeWhitePayResultService {

    @POST("/eas/c/white/payResult")
    Observable<String> check(@Body RequestBody requestBody);

}
