/*
 * Declares one Retrofit POST that takes a caller-supplied Content-Length header value along with
 * the RequestBody.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：GetAccountInfoService
 *
 * 查询账户调用
 */

public interface GetAccountInfoService {

    /**
     * Retrofit omits the header when contentLength is null.
     */
    @POST("/eas/c/account/get")
    Observable<String> getInfo(@Header("Content-Length") String contentLength, @Body RequestBody requestBody);

}
