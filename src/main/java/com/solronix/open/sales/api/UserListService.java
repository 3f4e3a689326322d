package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The response comes back as the raw String body.
 */
public interface UserListService {

    /**
     * 获取子账号列表
     *
     * @param requestBody body
     * @return response string
     */
    @POST("/ums/c/user/getUserList")
    Observable<String> get(@Body RequestBody requestBody);

}
