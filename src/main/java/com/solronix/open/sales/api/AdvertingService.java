/*
 * Declares one Retrofit POST that takes a caller-built body and emits the response text as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：AdvertingService
 *
 * 获取广告
 */

public interface AdvertingService {

    @POST("/ums/c/user/bannerList")
    Observable<String> request(@Body RequestBody requestBody);

}
