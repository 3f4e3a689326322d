/*
 * Groups four Retrofit POST calls under the same path prefix. Each takes a caller-built
 * RequestBody and emits the response body as a String. Nothing here ties one call to another.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：AdditionalMaterialsService
 *
 * 补充资料相关服务
 */

public interface AdditionalMaterialsService {

    @POST("/eas/c/inforecord/checkPhone")
    Observable<String> verify(@Body RequestBody requestBody);

    @POST("/eas/c/inforecord/sentCode")
    Observable<String> requestCode(@Body RequestBody requestBody);

    @POST("/eas/c/inforecord/submit")
    Observable<String> submit(@Body RequestBody requestBody);

    /**
     * The photo goes out as a single RequestBody, so the caller picks its encoding and content
     * type.
     */
    @POST("/eas/c/inforecord/imgUpload")
    Observable<String> uploadPhoto(@Body RequestBody requestBody);

}
