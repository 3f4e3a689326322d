/*
 * POSTs a caller-built body to /eas/c/unicom/orderSubmit and emits the unparsed reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SubmitUnicomOpenCardOrderService {

    @POST("/eas/c/unicom/orderSubmit")
    Observable<String> submit(@Body RequestBody requestBody);

}
