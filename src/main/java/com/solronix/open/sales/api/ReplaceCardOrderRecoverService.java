/*
 * POSTs a caller-built body to /eas/c/additional/getIngOrder and emits the unparsed reply as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ReplaceCardOrderRecoverService {

    @POST("/eas/c/additional/getIngOrder")
    Observable<String> recover(@Body RequestBody requestBody);

}
