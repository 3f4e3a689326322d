/*
 * Declares one Retrofit POST that takes a caller-supplied Content-Length header value plus a
 * RequestBody.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：DeleteModelOrderService
 *
 * 关闭订单
 */

public interface DeleteModelOrderService {

    /**
     * Retrofit sends the header exactly as the caller passes it, and leaves it out when the value
     * is null.
     */
    @POST("/ocs/c/models/removeModelOrder")
    Observable<String> close(@Header("Content-Length") String contentLength, @Body RequestBody requestBody);

}
