/*
 * Declares Retrofit endpoints for the hotfix package. Each method sends a form-encoded POST built
 * from its parameters, attaches a url_name header of mooc or zjy, and returns an RxJava Observable
 * of the parsed response.
 */
package com.seltavex.compentservice.hotfix;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HotfixHttpService {

    @FormUrlEncoded
    @Headers({"url_name:mooc"})
    @POST("mobile/courseInfo/getAppVersion")
    Observable<HotFixBase> getRepireVersionInfo(@Field("versionName") String versionName);

    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/pushToApp/isInClassStu")
    Observable<JsonObject> isInClassStu(@Field("courseOpenId") String courseOpenId,
                                        @Field("openClassId") String openClassId,
                                        @Field("stuId") String stuId);

}
