/*
 * POSTs a caller-built body to /ums/c/user/userSign and emits the unparsed reply String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserSignService {
    @POST("/ums/c/user/userSign")
    Observable<String> sign(@Body RequestBody requestBody);
}
