/*
 * Three POST endpoints under /ums/c/user, each sending a caller-built body and emitting the
 * unparsed reply as a String; each call is issued only when its Observable is subscribed.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SignUpUploadDataService {

    @POST("/ums/c/user/checkDeviceId")
    Observable<String> checkDeviceId(@Body RequestBody requestBody);

    @POST("/ums/c/user/selfRegistering")
    Observable<String> uploadData(@Body RequestBody requestBody);

    @POST("/ums/c/user/uploadImg")
    Observable<String> uploadPhoto(@Body RequestBody requestBody);

}
