package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Uses the mnc prefix, which it shares with SmashMessageService.
 */
public interface PullMessageService {

    /**
     * 拉取未读消息
     *
     * @param requestBody body
     * @return response string
     */
    @POST("/mnc/c/user/pull")
    Observable<String> pull(@Body RequestBody requestBody);

}
