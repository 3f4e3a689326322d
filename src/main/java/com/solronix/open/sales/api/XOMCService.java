package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 安装更新
 */
public interface XOMCService {

    /**
     * 检查更新
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yomc/c/install/update")
    Observable<String> check(@Body RequestBody body);
}
