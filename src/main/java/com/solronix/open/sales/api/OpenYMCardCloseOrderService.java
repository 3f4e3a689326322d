/*
 * POSTs order data to /eas/c/ymactive/cancel; the request is made only when the Observable is
 * subscribed.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenYMCardCloseOrderService {
    /**
     * 已激活业务取消订单
     *
     * @param requestBody 订单信息
     * @return 响应
     */
    @POST("/eas/c/ymactive/cancel")
    Observable<String> close(@Body RequestBody requestBody);
}
