/*
 * Declares one Retrofit POST that takes a caller-built body and emits the raw response as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：MadeAdultCardGiveUpService
 *
 * 制卡放弃开户
 */

public interface MadeAdultCardGiveUpService {

    @POST("/eas/c/adult/closeOrder")
    Observable<String> giveUp(@Body RequestBody requestBody);

}
