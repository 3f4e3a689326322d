/*
 * POSTs order data to /eas/c/ymactive/orderSubmit and emits the unparsed reply String once the
 * Observable is subscribed.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenYMCardApplyService {
    /**
     * 业务办理
     *
     * @param requestBody 订单信息
     * @return 响应
     */
    @POST("/eas/c/ymactive/orderSubmit")
    Observable<String> apply(@Body RequestBody requestBody);
}
