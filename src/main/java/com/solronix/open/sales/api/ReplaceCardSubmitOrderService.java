/*
 * POSTs a caller-built body to /eas/c/additional/orderSubmit and emits the unparsed reply as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ReplaceCardSubmitOrderService {

    @POST("/eas/c/additional/orderSubmit")
    Observable<String> submit(@Body RequestBody requestBody);

}
