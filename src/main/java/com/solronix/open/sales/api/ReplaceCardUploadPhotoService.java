/*
 * POSTs a caller-built body to /eas/c/additional/imgUpload and emits the unparsed reply as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ReplaceCardUploadPhotoService {

    @POST("/eas/c/additional/imgUpload")
    Observable<String> upload(@Body RequestBody requestBody);

}
