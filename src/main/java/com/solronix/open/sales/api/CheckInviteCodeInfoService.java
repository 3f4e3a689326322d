/*
 * Declares one Retrofit POST that sends a caller-built RequestBody and emits the response body as
 * a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CheckInviteCodeInfoService
 *
 * 检查邀请码信息
 */

public interface CheckInviteCodeInfoService {

    @POST("/ums/c/merchant/userInfo")
    Observable<String> check(@Body RequestBody requestBody);

}
