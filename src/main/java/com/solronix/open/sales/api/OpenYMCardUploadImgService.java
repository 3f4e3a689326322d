/*
 * POSTs order and image data in a single body to /eas/c/ymactive/imgUpload and emits the reply as
 * a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenYMCardUploadImgService {
    /**
     * 上传资料图片
     *
     * @param requestBody 订单信息和图片信息
     * @return 响应
     */
    @POST("/eas/c/ymactive/imgUpload")
    Observable<String> upload(@Body RequestBody requestBody);
}
