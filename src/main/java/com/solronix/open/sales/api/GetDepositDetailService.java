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
 * 类 名：GetDepositDetailService
 *
 * 查询押金流水
 */

public interface GetDepositDetailService {

    @POST("/eas/c/bond/getBondList")
    Observable<String> get(@Body RequestBody requestBody);

}
