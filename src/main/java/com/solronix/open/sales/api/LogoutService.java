/*
 * Declares one POST with an absolute URL in its annotation, so this call ignores the Retrofit base
 * URL.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：LogoutService
 *
 * 退出登录
 */

public interface LogoutService {

    @POST("https://portal.example:443/yums/c/user/loginout")
    Observable<String> logout(@Body RequestBody requestBody);

}
