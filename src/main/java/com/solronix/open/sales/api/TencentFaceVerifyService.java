/*
 * POSTs a caller-built body to /eas/c/tencent/livingPre and emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TencentFaceVerifyService {

    @POST("/eas/c/tencent/livingPre")
    Observable<String> verify(@Body RequestBody requestBody);

}
