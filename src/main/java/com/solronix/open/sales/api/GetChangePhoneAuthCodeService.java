/*
 * Declares one POST whose annotation carries an absolute URL, so Retrofit sends it there instead
 * of resolving it against the base URL.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetChangePhoneAuthCodeService
 *
 * 获取解绑、绑定新手机验证码
 */

public interface GetChangePhoneAuthCodeService {

    @POST("https://portal.example:443/yums/c/user/getBindPhoneCode")
    Observable<String> requestAuthCode(@Body RequestBody requestBody);

}
