/*
 * POSTs the given body to /eas/c/white/closeOrder; nothing is sent until the returned Observable
 * is subscribed.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MadeWhiteCardGiveUpService {

    @POST("/eas/c/white/closeOrder")
    Observable<String> giveUp(@Body RequestBody requestBody);

}
