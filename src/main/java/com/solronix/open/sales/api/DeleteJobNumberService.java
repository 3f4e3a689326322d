/*
 * Declares one Retrofit POST that sends a caller-built body and emits the response text as a
 * String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 包 名：com.solronix.open.sales.api
 * 类 名：DeleteJobNumberService
 *
 * 删除业务员工号
 */

public interface DeleteJobNumberService {

    @POST("/ums/c/user/removeUser")
    Observable<String> delete(@Body RequestBody requestBody);

}
