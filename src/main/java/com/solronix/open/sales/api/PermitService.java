/*
 * Two POST endpoints under /ums/c/merchant, each taking a caller-built body and emitting the
 * unparsed reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PermitService {

    @POST("/ums/c/merchant/shqpRenew")
    Observable<String> renew(@Body RequestBody requestBody);

    @POST("/ums/c/merchant/shqpSign")
    Observable<String> upload(@Body RequestBody requestBody);

}
