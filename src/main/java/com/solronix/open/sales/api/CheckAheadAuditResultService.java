/*
 * Declares one Retrofit POST that takes a caller-built body and emits the server's response text
 * as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CheckAheadAuditResultService
 *
 * 获取预审结果
 */

public interface CheckAheadAuditResultService {

    @POST("/eas/c/business/checkInfoResult")
    Observable<String> check(@Body RequestBody requestBody);

}
