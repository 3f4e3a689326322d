/*
 * Declares one Retrofit POST that sends a caller-built body and emits the raw response as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：DepositCloseOrderService
 *
 * 押金关闭订单
 */

public interface DepositCloseOrderService {

    @POST("/ocs/c/bond/removeOrder")
    Observable<String> close(@Body RequestBody requestBody);

}
