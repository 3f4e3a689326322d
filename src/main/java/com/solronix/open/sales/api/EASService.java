/*
 * Declares seven Retrofit POST calls split across two path groups: three under one segment and
 * four under another. Each call takes a caller-built RequestBody and emits the raw response as a
 * String. With the RxJava adapter, no request is sent until the returned Observable is subscribed.
 * Any sequence between audit, result and upload calls is left to the callers.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：EASService
 *
 * 开户预审、获取预审结果、上传照片、核查返档相关服务
 */

public interface EASService {

    @POST("/eas/c/makecard/preCheck")
    Observable<String> makeCardAheadAudit(@Body RequestBody requestBody);

    @POST("/eas/c/makecard/preResult")
    Observable<String> makeCardGetAheadAuditResult(@Body RequestBody requestBody);

    @POST("/eas/c/makecard/imgUpload")
    Observable<String> makeCardUploadImg(@Body RequestBody requestBody);

    /**
     * From here on, the paths switch to the second group. Its calls keep the same signature as the
     * first three.
     */
    @POST("/eas/c/back/query")
    Observable<String> makeCardRecordVerify(@Body RequestBody requestBody);

    @POST("/eas/c/back/record")
    Observable<String> makeCardRecordAheadAudit(@Body RequestBody requestBody);

    @POST("/eas/c/back/query-result")
    Observable<String> makeCardRecordGetAheadAuditResult(@Body RequestBody requestBody);

    /**
     * Image upload uses a plain RequestBody, so the caller sets the encoding and content type.
     */
    @POST("/eas/c/back/upload")
    Observable<String> makeCardRecordUploadImg(@Body RequestBody requestBody);

}
