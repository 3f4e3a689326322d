/*
 * POSTs a caller-built body to /eas/c/business/orderSubmit and emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderSubmitService {

    @POST("/eas/c/business/orderSubmit")
    Observable<String> submit(@Body RequestBody requestBody);

}
