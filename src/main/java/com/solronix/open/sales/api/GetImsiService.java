/*
 * Declares one Retrofit POST that sends a caller-built body and emits the raw response as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetImsiService
 *
 * 获取imsi接口
 */

public interface GetImsiService {

    @POST("/eas/c/business/getImsi")
    Observable<String> getImsi(@Body RequestBody requestBody);

}
