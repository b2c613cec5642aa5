/*
 * Declares one Retrofit endpoint that posts a throwing-log entry: a form-encoded POST with user
 * id, an int type, an int success flag and a message, sent with a url_name header of zjy.
 */
package com.seltavex.compentservice.screen;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ScreenHttpService {
    @FormUrlEncoded
    @Headers("url_name:zjy")
    @POST("newmobileapi/throwinglogs/saveThrowingLogs")
    Observable<JsonObject> saveThrowingLogs(@Field("userId") String userid,
                                            @Field("type") int type,
                                            @Field("isSuccess") int isSuccess,
                                            @Field("message") String message);
}
