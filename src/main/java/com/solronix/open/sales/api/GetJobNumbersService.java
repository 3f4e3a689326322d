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
 * 类 名：GetJobNumbersService
 *
 * 获取工号列表
 */

public interface GetJobNumbersService {

    @POST("/ums/c/user/getUserList")
    Observable<String> get(@Body RequestBody requestBody);

}
