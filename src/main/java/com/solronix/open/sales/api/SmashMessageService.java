package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Posts to destroy under mnc; repeated subscriptions send repeated requests.
 */
public interface SmashMessageService {

    /**
     * 粉碎消息
     *
     * @param requestBody body
     * @return response string
     */
    @POST("/mnc/c/user/destroy")
    Observable<String> smash(@Body RequestBody requestBody);

}
