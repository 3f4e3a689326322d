/*
 * Declares one Retrofit POST that sends a caller-built body and emits the raw response text as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：FlowRechargePayCancelService
 *
 * 取消流量充值支付
 */

public interface FlowRechargePayCancelService {

    @POST("/ocs/c/flow/close")
    Observable<String> cancel(@Body RequestBody requestBody);

}
