/*
 * POSTs a caller-built body to /eas/c/transfer/getAuthCode and emits the unparsed reply as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TransferUserGetAuthCodeService {

    @POST("/eas/c/transfer/getAuthCode")
    Observable<String> get(@Body RequestBody requestBody);

}
