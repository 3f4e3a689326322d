package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each subscription posts a new pay request, so resubscribe only on purpose.
 */
public interface PayService {

    /**
     * 扫码支付
     *
     * @param requestBody request body
     * @return string
     */
    @POST("/ocs/c/pay/pay")
    Observable<String> pay(@Body RequestBody requestBody);

}
