/*
 * POSTs a caller-built body to /ocs/c/recharge/toAccount and sends nothing until the Observable is
 * subscribed.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RechargeService {

    @POST("/ocs/c/recharge/toAccount")
    Observable<String> recharge(@Body RequestBody requestBody);

}
