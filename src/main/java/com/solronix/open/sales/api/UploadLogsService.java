/*
 * Two POST endpoints under /eas/c/devicelog, each taking a caller-built params body and emitting
 * the unparsed reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadLogsService {

    @POST("/eas/c/devicelog/upload")
    Observable<String> uploadAlivenessLogs(@Body RequestBody params);

    @POST("/eas/c/devicelog/add")
    Observable<String> uploadReaderLogs(@Body RequestBody params);

}
