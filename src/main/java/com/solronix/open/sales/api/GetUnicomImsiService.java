/*
 * Declares one Retrofit POST that takes a caller-built body and emits the response body as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetUnicomImsiService
 *
 * 开户获取imsi
 */

public interface GetUnicomImsiService {

    @POST("/eas/c/unicom/getImsi")
    Observable<String> get(@Body RequestBody requestBody);

}
