/*
 * Declares one POST whose annotation holds an absolute URL, so Retrofit sends it there and ignores
 * the configured base URL.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：ChangePhoneService
 *
 * 解除绑定、绑定新手机
 */

public interface ChangePhoneService {

    @POST("https://portal.example:443/yums/c/user/bindPhone")
    Observable<String> change(@Body RequestBody requestBody);

}
