/*
 * Declares one Retrofit POST that sends a caller-built body and emits the response text as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CancelUserPayService
 *
 * 关闭订单
 */

public interface CancelUserPayService {

    @POST("/ocs/c/facepay/expireQrcode")
    Observable<String> cancel(@Body RequestBody requestBody);

}
