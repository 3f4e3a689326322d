/*
 * Declares one Retrofit POST that sends a caller-built RequestBody and emits the raw response body
 * as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CheckUnicomOpenCardStateService
 *
 * 联通重复业务查询接口
 */

public interface CheckUnicomOpenCardStateService {

    @POST("/eas/c/unicom/serviceOpenSearch")
    Observable<String> check(@Body RequestBody requestBody);

}
