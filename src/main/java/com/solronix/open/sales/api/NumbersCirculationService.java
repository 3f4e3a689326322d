/*
 * Three POST endpoints under /eas/c/private, each taking a caller-built body and emitting the
 * reply as an unparsed String; nothing is sent until subscription.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface NumbersCirculationService {

    @POST("/eas/c/private/checkMod")
    Observable<String> queryNumbersSegment(@Body RequestBody requestBody);

    @POST("/eas/c/private/getCode")
    Observable<String> getCirculationCode(@Body RequestBody requestBody);

    @POST("/eas/c/private/flowReq")
    Observable<String> requestCirculation(@Body RequestBody requestBody);

}
