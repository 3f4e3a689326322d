/*
 * Declares one Retrofit POST that takes a caller-built body and emits the response text as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetDepositInfoService
 *
 * 查询押金信息
 */

public interface GetDepositInfoService {

    @POST("/eas/c/bond/getBondInfo")
    Observable<String> get(@Body RequestBody requestBody);

}
