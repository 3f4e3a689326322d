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
 * 类 名：AheadAuditService
 *
 * 上传数据预审
 */

public interface AheadAuditService {

    @POST("/eas/c/business/checkInfo")
    Observable<String> audit(@Body RequestBody requestBody);

}
