/*
 * POSTs a caller-built body to /eas/c/business/imgUpload and emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadPhotoService {

    @POST("/eas/c/business/imgUpload")
    Observable<String> upload(@Body RequestBody requestBody);

}
