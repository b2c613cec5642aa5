/*
 * Declares the Retrofit endpoints for logging, listing face-teach activities, joining classes and
 * fetching MQTT info. Each method is a form-encoded POST that carries the header url_name:zjy and
 * returns an RxJava Observable. The Observable sends the request only once subscribed and then
 * emits the decoded reply body.
 */
package com.rallevel.screencenter.http;

import com.google.gson.JsonObject;
import com.rallevel.screencenter.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ScrHttpService {

    /**
     * Retrofit sends the int fields as their decimal text. The reply stays a raw JsonObject for
     * the caller to read.
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/throwinglogs/saveThrowingLogs")
    Observable<JsonObject> saveThrowingLogs(@Field("userId") String userId, @Field("type") int type,
                                            @Field("isSuccess") int isSuccess, @Field("message") String message);

    /**
     * Unlike the other calls, the reply is decoded straight into a BeanZjyFaceTeachBase envelope,
     * with the activity records in its data list.
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/faceTeach/newGetFaceActivityList")
    Observable<BeanZjyFaceTeachBase> getFaceTeachList(@Field("userId") String userId,
                                                      @Field("faceTimeState") int faceTimeState,
                                                      @Field("courseOpenId") String courseOpenId,
                                                      @Field("openClassIds") String openClassIds,
                                                      @Field("faceDate") String faceDate);

    /**
     * Takes stuId before openClassId, while both join methods below take the class value first, so
     * the arguments are easy to swap by mistake.
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/mobilelogin/addStuToClassFromIcve")
    Observable<BeanBase> addStuToClassFromIcve(@Field("stuId") String stuId,
                                               @Field("openClassId") String openClassId,
                                               @Field("sourceType") int sourceType);

    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/student/joinOpenClassByScan")
    Observable<BeanBase> joinOpenClassByScan(@Field("openClassId") String openClassId,
                                             @Field("stuId") String stuId,
                                             @Field("sourceType") int sourceType);

    /**
     * Sends the code under the capitalised form key InviteCode.
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/student/joinOpenClassByCode")
    Observable<BeanBase> joinOpenClassByCode(@Field("InviteCode") String InviteCode,
                                             @Field("stuId") String stuId,
                                             @Field("sourceType") int sourceType);

    /**
     * The Java parameter is named code, but it is sent as the form field Id.
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/mqtt/getMqttInfoByApp")
    Observable<JsonObject> getMqttQrCode(@Field("Id") String code);
}
