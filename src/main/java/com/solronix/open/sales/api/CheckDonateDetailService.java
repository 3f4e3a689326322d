/*
 * Declares one Retrofit POST that sends a caller-built RequestBody and emits the raw response body
 * as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：CheckDonateDetailService
 *
 * 检查开户中奖详情需要选择哪个送
 */

public interface CheckDonateDetailService {

    @POST("/eas/c/activity/history")
    Observable<String> check(@Body RequestBody requestBody);

}
