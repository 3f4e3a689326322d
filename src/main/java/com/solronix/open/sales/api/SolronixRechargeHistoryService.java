package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 充值
 */
public interface SolronixRechargeHistoryService {

    /**
     * 获取充值历史
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("/ocs/c/phone/getOrders")
    Observable<String> get(@Body RequestBody body);
}
