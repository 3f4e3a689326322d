/*
 * Declares two Retrofit POST calls at sibling paths. Each takes a caller-built RequestBody and
 * emits the response as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetMessageService
 *
 * 获取推送消息
 */

public interface GetMessageService {

    @POST("/mnc/c/user/get")
    Observable<String> get(@Body RequestBody requestBody);

    /**
     * This call has the same signature as get, so only the path tells the two apart.
     */
    @POST("/mnc/c/user/getOldMsg")
    Observable<String> getOlder(@Body RequestBody requestBody);

}
