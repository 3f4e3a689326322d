/*
 * Declares one Retrofit POST that takes a caller-built RequestBody and emits the raw response body
 * as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetWithdrawCashAuthCodeService
 *
 * 获取提现验证码
 */

public interface GetWithdrawCashAuthCodeService {

    @POST("/ocs/c/withdraw/getAuthCode")
    Observable<String> get(@Body RequestBody requestBody);

}
