/*
 * POSTs the given body to /eas/c/white/writeResult; the subscriber receives the reply as a String
 * and parses it itself.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MadeWhiteCardWriteCardService {

    @POST("/eas/c/white/writeResult")
    Observable<String> write(@Body RequestBody requestBody);

}
