/*
 * Sends one multipart form holding a file part, several key and comparison fields, and an image
 * part to a face verification endpoint, emitting the reply as a String.
 */
package com.solronix.open.sales.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface MegLivesService {

    /**
     * The absolute URL here overrides the Retrofit base URL, so this call goes to a different host
     * from the relative-path services.
     */
    @Multipart
    @POST("https://api.megvii.com/faceid/v2/verify")
    Observable<String> query(
            @Part MultipartBody.Part megliveFile,
            @Part("api_key") RequestBody apiKey,
            @Part("api_secret") RequestBody apiSecret,
            @Part("comparison_type") RequestBody comparisonType,
            @Part("face_image_type") RequestBody faceImageType,
            @Part("delta") RequestBody delta,
            @Part("uuid") RequestBody uuid,
            @Part MultipartBody.Part imageEnv);

}
