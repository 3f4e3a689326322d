/*
 * Declares one Retrofit POST that takes a caller-built body and emits the response body as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：FlowRechargeService
 *
 * 流量充值
 */

public interface FlowRechargeService {

    @POST("/ocs/c/flow/recharge")
    Observable<String> recharge(@Body RequestBody requestBody);

}
