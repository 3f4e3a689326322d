/*
 * POSTs a caller-built params body to /ors/c/handleLog/add, under /ors rather than /eas, and emits
 * the reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ORSService {

    @POST("/ors/c/handleLog/add")
    Observable<String> uploadActions(@Body RequestBody params);

}
