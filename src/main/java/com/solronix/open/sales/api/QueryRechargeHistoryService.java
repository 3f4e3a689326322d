/*
 * POSTs a caller-built body to /ocs/c/flow/getOrders and emits the unparsed reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface QueryRechargeHistoryService {

    @POST("/ocs/c/flow/getOrders")
    Observable<String> check(@Body RequestBody requestBody);

}
