/*
 * POSTs a caller-built body to /eas/c/business/ping and emits the reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PingService {

    @POST("/eas/c/business/ping")
    Observable<String> ping(@Body RequestBody requestBody);

}
