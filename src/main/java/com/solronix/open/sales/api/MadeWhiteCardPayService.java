/*
 * POSTs the given body to /eas/c/white/toPay and emits the unparsed response as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MadeWhiteCardPayService {

    @POST("/eas/c/white/toPay")
    Observable<String> pay(@Body RequestBody requestBody);

}
