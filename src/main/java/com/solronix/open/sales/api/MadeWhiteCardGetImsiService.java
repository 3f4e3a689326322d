/*
 * POSTs a caller-built body to /eas/c/white/getImsi and emits the response body as an unparsed
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MadeWhiteCardGetImsiService {

    @POST("/eas/c/white/getImsi")
    Observable<String> get(@Body RequestBody requestBody);

}
