/*
 * Declares one Retrofit POST that takes a caller-supplied Content-Length header value together
 * with a RequestBody.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetStatisticalDataService
 *
 * 首页订单统计信息接口
 */

public interface GetStatisticalDataService {

    /**
     * Retrofit sends the header as passed, and drops it when the value is null.
     */
    @POST("/mnc/c/user/newstatisticnotice")
    Observable<String> query(@Header("Content-Length") String contentLength, @Body RequestBody requestBody);

}
