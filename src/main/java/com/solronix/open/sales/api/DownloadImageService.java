/*
 * Declares one GET to a URL passed with each call through @Url, which emits the okhttp
 * ResponseBody itself rather than a String.
 */
package com.solronix.open.sales.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：DownloadImageService
 *
 * 下载图片
 */

public interface DownloadImageService {

    @GET
    Observable<ResponseBody> download(@Url String url);

}
