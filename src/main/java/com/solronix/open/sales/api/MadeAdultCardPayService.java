/*
 * Retrofit endpoint that POSTs a caller-built body to /eas/c/adult/toPay; the request runs only on
 * subscription.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MadeAdultCardPayService {

    @POST("/eas/c/adult/toPay")
    Observable<String> pay(@Body RequestBody requestBody);

}
