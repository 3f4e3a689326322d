/*
 * Declares one Retrofit POST that sends a caller-built body and emits the response text as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetRechargeHistoryService
 *
 * 查询回单
 */

public interface GetRechargeHistoryService {

    @POST("/eas/c/business/getRechRecords")
    Observable<String> get(@Body RequestBody requestBody);

}
