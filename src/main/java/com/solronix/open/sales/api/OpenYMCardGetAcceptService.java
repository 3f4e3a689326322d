/*
 * POSTs order data together with web login data to /eas/c/ymactive/acceptance and emits the
 * unparsed reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenYMCardGetAcceptService {
    /**
     * 获取受理单信息
     *
     * @param requestBody 订单以及web登录信息
     * @return 响应
     */
    @POST("/eas/c/ymactive/acceptance")
    Observable<String> get(@Body RequestBody requestBody);
}
