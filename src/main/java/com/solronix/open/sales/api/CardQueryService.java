/*
 * Declares one Retrofit POST that sends a caller-built body and emits the response body as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CardQueryService
 *
 * 业务办理卡号查询
 */

public interface CardQueryService {

    @POST("/eas/c/business/cardSearch")
    Observable<String> query(@Body RequestBody requestBody);

}
