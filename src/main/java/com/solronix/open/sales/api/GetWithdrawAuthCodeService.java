/*
 * Declares one Retrofit POST that sends a caller-built RequestBody and emits the server's response
 * text as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetWithdrawAuthCodeService
 *
 * 提现获取验证码
 */

public interface GetWithdrawAuthCodeService {

    @POST("/eas/c/account/smsGet")
    Observable<String> getAuthCode(@Body RequestBody requestBody);

}
