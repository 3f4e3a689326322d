/*
 * POSTs order and user data to /eas/c/ymactive/materialUpload and emits the unparsed reply as a
 * String once subscribed.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenYMCardUploadDataService {
    /**
     * 个人信息补录
     *
     * @param requestBody 订单及用户信息
     * @return 响应
     */
    @POST("/eas/c/ymactive/materialUpload")
    Observable<String> upload(@Body RequestBody requestBody);
}
