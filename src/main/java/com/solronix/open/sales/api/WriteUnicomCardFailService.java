/*
 * Retrofit endpoint that posts a caller-built body reporting a failed card write and emits the raw
 * JSON reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WriteUnicomCardFailService {

    /**
     * 联通写卡失败时通知服务器
     * @param body RequestBody
     * @return Json String
     */
    @POST("/eas/c/unicom/noticeWhenWriteCardFailed")
    Observable<String> fail(@Body RequestBody body);
}
