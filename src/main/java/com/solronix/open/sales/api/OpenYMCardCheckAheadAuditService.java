/*
 * POSTs a caller-built body to /eas/c/ymactive/checkInfoResult and emits the unparsed reply as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenYMCardCheckAheadAuditService {

    @POST("/eas/c/ymactive/checkInfoResult")
    Observable<String> check(@Body RequestBody requestBody);

}
