/*
 * POSTs a caller-built body to /eas/c/business/materialUpload and emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadDataService {

    @POST("/eas/c/business/materialUpload")
    Observable<String> upload(@Body RequestBody requestBody);

}
