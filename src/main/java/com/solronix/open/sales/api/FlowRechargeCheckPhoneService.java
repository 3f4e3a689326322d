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
 * 类 名：FlowRechargeCheckPhoneService
 *
 * 流量充值 - 检查号码
 */

public interface FlowRechargeCheckPhoneService {

    @POST("/ocs/c/flow/checkPhone")
    Observable<String> check(@Body RequestBody requestBody);

}
