/*
 * Declares one Retrofit POST that takes a caller-built body and emits the raw response text as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GiveUpOpenCardService
 *
 * 放弃开户
 */

public interface GiveUpOpenCardService {

    @POST("/eas/w/searchcard/orderCancel")
    Observable<String> giveUp(@Body RequestBody requestBody);

}
