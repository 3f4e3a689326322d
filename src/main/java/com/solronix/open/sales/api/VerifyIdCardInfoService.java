/*
 * POSTs a caller-built body to /eas/c/additional/checkIdInfo and emits the unparsed reply as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface VerifyIdCardInfoService {

    @POST("/eas/c/additional/checkIdInfo")
    Observable<String> verify(@Body RequestBody requestBody);

}
