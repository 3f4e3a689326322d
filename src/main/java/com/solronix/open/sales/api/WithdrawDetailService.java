package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The path is relative, so it resolves against the Retrofit base URL. The account services use
 * absolute URLs instead.
 */
public interface WithdrawDetailService {

    /**
     * 获取提现详情
     * @param body RequestBody
     * @return Json String
     */
    @POST("/eas/c/account/withdrawDetail")
    Observable<String> get(@Body RequestBody body);
}
