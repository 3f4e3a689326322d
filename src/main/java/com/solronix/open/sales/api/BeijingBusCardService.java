/*
 * Collects fifteen Retrofit POST calls. Each takes a caller-built RequestBody and returns an rx
 * Observable of the response body as a String. With the RxJava call adapter, a request is sent
 * only when its Observable is subscribed. The first twelve paths share one prefix and the last
 * three another, but all of them resolve against the same base URL host. Any order between the
 * calls is left to the callers.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：BeijingBusCardService
 *
 * 北京公交卡相关服务
 */

public interface BeijingBusCardService {

    @POST("/eas/c/bus/getOrder")
    Observable<String> createOrder(@Body RequestBody requestBody);

    @POST("/eas/c/bus/checkPayStatus")
    Observable<String> queryPayStatus(@Body RequestBody requestBody);

    @POST("/eas/c/bus/faceList")
    Observable<String> queryOrderState(@Body RequestBody requestBody);

    @POST("/eas/c/bus/rechRecords")
    Observable<String> queryRechargeHistory(@Body RequestBody requestBody);

    @POST("/eas/c/bus/rechRecordInfo")
    Observable<String> queryRechargeDetail(@Body RequestBody requestBody);

    /**
     * Each write-card call has a script call at a sibling path, and manual writing follows the
     * same pattern. All four take the same body type.
     */
    @POST("/eas/c/bus/recharge")
    Observable<String> normalWriteCard(@Body RequestBody requestBody);

    @POST("/eas/c/bus/rechargeScript")
    Observable<String> normalWriteCardScript(@Body RequestBody requestBody);

    @POST("/eas/c/bus/manualRecharge")
    Observable<String> manualWriteCard(@Body RequestBody requestBody);

    @POST("/eas/c/bus/manualRechargeScript")
    Observable<String> manualWriteCardScript(@Body RequestBody requestBody);

    @POST("/eas/c/bus/giveUpRech")
    Observable<String> giveUpRecharge(@Body RequestBody requestBody);

    @POST("/eas/c/bus/busCardQuery")
    Observable<String> queryCardRechargeHistory(@Body RequestBody requestBody);

    @POST("/eas/c/bus/tradeRecords")
    Observable<String> uploadCardTradeRecords(@Body RequestBody requestBody);

    /**
     * Pay, cancel and refund use a different leading path segment from the calls above. Because
     * the path starts with a slash, it replaces any path in the base URL.
     */
    @POST("/ocs/c/bus/pay")
    Observable<String> pay(@Body RequestBody requestBody);

    @POST("/ocs/c/bus/cancelPayment")
    Observable<String> cancelPay(@Body RequestBody requestBody);

    @POST("/ocs/c/bus/refund")
    Observable<String> refunds(@Body RequestBody requestBody);

}
