/*
 * Declares one POST with an absolute URL in its annotation, so Retrofit bypasses the configured
 * base URL for this call.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetAuthCodeService
 *
 * 获取验证码
 */

public interface GetAuthCodeService {

    @POST("https://portal.example:443/yums/c/user/getLoginCode")
    Observable<String> requestAuthCode(@Body RequestBody requestBody);

}
