/*
 * Two POST endpoints under /ums/c/user, each sending a caller-built body and emitting the unparsed
 * reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SignUpVerifyPhoneService {

    @POST("/ums/c/user/getCode")
    Observable<String> requestAuthCode(@Body RequestBody requestBody);

    @POST("/ums/c/user/createVisitor")
    Observable<String> createVisitor(@Body RequestBody requestBody);

}
