/*
 * POSTs order data to /eas/c/ymactive/checkInfo and emits the server reply, unparsed, as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenYMCardAheadAuditService {
    /**
     * 业务审核
     *
     * @param requestBody 订单信息
     * @return 响应
     */
    @POST("/eas/c/ymactive/checkInfo")
    Observable<String> audit(@Body RequestBody requestBody);
}
