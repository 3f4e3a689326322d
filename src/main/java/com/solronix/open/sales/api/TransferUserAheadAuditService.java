/*
 * POSTs a caller-built body to /eas/c/business/checkInfoReal and emits the unparsed reply as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TransferUserAheadAuditService {

    @POST("/eas/c/business/checkInfoReal")
    Observable<String> audit(@Body RequestBody requestBody);

}
