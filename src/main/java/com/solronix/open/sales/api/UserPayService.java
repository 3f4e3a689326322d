package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each subscription posts another user pay request.
 */
public interface UserPayService {

    /**
     * 用户支付
     *
     * @param requestBody request body
     * @return string
     */
    @POST("/ocs/c/facepay/userPay")
    Observable<String> pay(@Body RequestBody requestBody);

}
