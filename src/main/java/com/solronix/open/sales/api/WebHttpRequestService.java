/*
 * POSTs a body to whatever URL the caller passes: an absolute @Url replaces the base URL, and a
 * relative one is resolved against it.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface WebHttpRequestService {

    @POST
    Observable<String> request(@Url String url, @Body RequestBody params);

}
