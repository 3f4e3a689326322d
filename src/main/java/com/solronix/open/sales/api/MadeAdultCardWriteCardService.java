/*
 * Retrofit endpoint that POSTs a caller-built body to /eas/c/adult/writeResult and emits the raw
 * response text as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MadeAdultCardWriteCardService {

    @POST("/eas/c/adult/writeResult")
    Observable<String> write(@Body RequestBody requestBody);

}
