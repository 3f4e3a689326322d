package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 充值
 */
public interface SolronixRechargeService {

    /**
     * 充值话费
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("/ocs/c/phone/recharge")
    Observable<String> recharge(@Body RequestBody body);
}
