/*
 * POSTs a caller-built body to /eas/c/business/auditOrPayStatus and emits the unparsed reply
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderSearchService {

    @POST("/eas/c/business/auditOrPayStatus")
    Observable<String> search(@Body RequestBody requestBody);

}
