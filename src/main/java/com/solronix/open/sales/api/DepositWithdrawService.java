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
 * 类 名：DepositWithdrawService
 *
 * 押金返还申请
 */

public interface DepositWithdrawService {

    @POST("/ocs/c/bond/withdrawals")
    Observable<String> withdraw(@Body RequestBody requestBody);

}
