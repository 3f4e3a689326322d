/*
 * POSTs a caller-built body to /ocs/c/phone/checkPhone and emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface VerifyPhoneService {
    @POST("/ocs/c/phone/checkPhone")
    Observable<String> verify(@Body RequestBody requestBody);
}
