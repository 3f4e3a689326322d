/*
 * Retrofit endpoint that posts a caller-built body to the withdraw-from-account path and emits the
 * raw JSON reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WithdrawToAliOrWechatService {

    /**
     * 提现至支付宝或微信
     * @param body RequestBody
     * @return Json String
     */
    @POST("/ocs/c/withdraw/withdrawFromAccount")
    Observable<String> withdraw(@Body RequestBody body);
}
