package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Posts to the general updateUser endpoint under ums.
 */
public interface UpdateCityService {

    /**
     * 修改归属地
     *
     * @param requestBody body
     * @return response string
     */
    @POST("/ums/c/user/updateUser")
    Observable<String> update(@Body RequestBody requestBody);

}
