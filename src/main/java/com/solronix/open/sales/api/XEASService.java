package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 账户相关
 */
public interface XEASService {

    /**
     * 用户账户信息
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yeas/c/account/info")
    Observable<String> account(@Body RequestBody body);

    /**
     * 账户消耗明细
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yeas/c/account/spentRecords")
    Observable<String> accountConsumptionDetails(@Body RequestBody body);

    /**
     * 账户消耗费用&分成明细
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yeas/c/account/entrySpentsReds")
    Observable<String> calcAccountConsumptionDetails(@Body RequestBody body);

    /**
     * 提现-介绍及信息
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yeas/c/account/deposit")
    Observable<String> cashDepositInfo(@Body RequestBody body);

    /**
     * 检查用户人脉信息
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yeas/c/connection/info")
    Observable<String> interpersonal(@Body RequestBody body);
}
