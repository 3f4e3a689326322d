package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The path is relative, so it resolves against the Retrofit base URL.
 */
public interface WriteCardTimeService {

    /**
     * 写卡记录
     * @param body RequestBody
     * @return Json String
     */
    @POST("/eas/c/devicelog/writecard")
    Observable<String> submit(@Body RequestBody body);
}
