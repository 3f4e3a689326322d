/*
 * Declares one Retrofit POST that passes a caller-supplied Content-Length header value together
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
 * 类 名：GetAnnouncementsService
 *
 * 获取首页公告信息接口
 */

public interface GetAnnouncementsService {

    /**
     * The header is sent as given, and a null value leaves it out of the request.
     */
    @POST("/mnc/c/user/realtimenotice")
    Observable<String> query(@Header("Content-Length") String contentLength, @Body RequestBody requestBody);

}
