package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The path is relative, so it resolves against the Retrofit base URL.
 */
public interface WithdrawToAccountService {

    /**
     * 提现
     * @param body RequestBody
     * @return Json String
     */
    @POST("/eas/c/account/take")
    Observable<String> withdraw(@Body RequestBody body);
}
