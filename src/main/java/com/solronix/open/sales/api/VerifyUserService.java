/*
 * Two POST endpoints under /eas/c/transfer, one for an SMS code check and one for a
 * phone-and-password check, each emitting the reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface VerifyUserService {

    @POST("/eas/c/transfer/checkAuthCode")
    Observable<String> verifyBySms(@Body RequestBody requestBody);

    @POST("/eas/c/transfer/checkPhoneAndPwd")
    Observable<String> verifyByPsw(@Body RequestBody requestBody);

}
