/*
 * POSTs a caller-built body to /eas/c/transfer/submitTransfer and emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TransferUserService {

    @POST("/eas/c/transfer/submitTransfer")
    Observable<String> transfer(@Body RequestBody requestBody);

}
