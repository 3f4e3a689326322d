/*
 * Declares one Retrofit POST that sends a caller-built body and emits the response as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetWithdrawHistoryService
 *
 * 查询提现记录
 */

public interface GetWithdrawHistoryService {

    @POST("/eas/c/account/takeList")
    Observable<String> get(@Body RequestBody requestBody);

}
