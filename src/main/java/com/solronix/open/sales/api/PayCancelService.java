package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Cancels under the ocs pay prefix, apart from the eas business paths.
 */
public interface PayCancelService {

    /**
     * 支付取消
     *
     * @param requestBody request body
     * @return string
     */
    @POST("/ocs/c/pay/cancel")
    Observable<String> cancel(@Body RequestBody requestBody);

}
