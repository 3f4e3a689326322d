/*
 * POSTs a caller-built body to /eas/c/unicom/materialUpload and emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadUnicomDataService {

    @POST("/eas/c/unicom/materialUpload")
    Observable<String> upload(@Body RequestBody requestBody);

}
