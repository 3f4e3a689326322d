/*
 * POSTs a caller-built body to /ums/c/merchant/popChannelList through the method named check and
 * emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PopularizeCommercialService {
    @POST("/ums/c/merchant/popChannelList")
    Observable<String> check(@Body RequestBody requestBody);
}
