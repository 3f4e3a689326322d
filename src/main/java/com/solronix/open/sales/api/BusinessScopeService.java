/*
 * Declares four Retrofit POST calls that share one path prefix. Each sends a caller-built body and
 * emits the raw response as a String. Any order between the calls is left to the callers.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：BusinessScopeService
 *
 * 经营区域相关接口
 */

public interface BusinessScopeService {

    @POST("/ums/c/merchant/getScopes")
    Observable<String> getScopes(@Body RequestBody requestBody);

    /**
     * Every call here has the same signature, so the path is the only thing that selects the
     * operation.
     */
    @POST("/ums/c/merchant/applyPower")
    Observable<String> applyForSell(@Body RequestBody requestBody);

    @POST("/ums/c/merchant/applyScope")
    Observable<String> applyToAddArea(@Body RequestBody requestBody);

    @POST("/ums/c/merchant/getApplyRecords")
    Observable<String> queryHistory(@Body RequestBody requestBody);

}
