package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Resubscribing queries the payment status again with the same body.
 */
public interface UserPayStatusService {

    /**
     * 用户查询支付
     *
     * @param requestBody request body
     * @return string
     */
    @POST("/ocs/c/facepay/checkPay")
    Observable<String> query(@Body RequestBody requestBody);

}
