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
 * 类 名：GetBalanceService
 *
 * 查询余额
 */

public interface GetBalanceService {

    @POST("/ocs/c/pay/getLeftFee")
    Observable<String> getBalance(@Body RequestBody requestBody);

}
