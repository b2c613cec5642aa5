/*
 * Declares Retrofit endpoints that return RxJava Observables. The two GET calls share the relative
 * status path and differ only in whether the reply is decoded into a video status bean or an
 * office status bean. The two form-encoded POSTs send a cell study log, with times as longs and
 * picture counts as ints, and a cell data update. Only the POSTs carry the url_name:zjy header.
 */
package com.rallevel.app_zjy.http;

import com.rallevel.app_zjy.bean.BeanOfficeStatus;
import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.seltavex.compentservice.bean.BeanBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation of this interface at runtime. Each call returns a cold
 * Observable, so nothing is sent until it is subscribed.
 */
public interface ResHttpService {

    @GET("status")
    Observable<BeanVideoStatus> getVideoStatus();

    @GET("status")
    Observable<BeanOfficeStatus> getOfficeStatus();

    /**
     * 上传单元日志
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/Student/stuProcessCellLog")
    Observable<BeanBase> stuProcessCellLog(
            @Field("courseOpenId") String courseOpenId,
            @Field("openClassId") String openClassId,
            @Field("cellId") String cellId,
            @Field("cellLogId") String cellLogId,
            @Field("sourceType") int sourceType,
            @Field("picNum") int picNum,
            @Field("studyCellTime") long studyCellTime,
            @Field("studyNewlyTime") long studyNewlyTime,
            @Field("studyNewlyPicNum") int studyNewlyPicNum,
            @Field("token") String token
    );

    /**
     * 根据单元更新数据
     */
    @Headers({"url_name:zjy"})
    @FormUrlEncoded
    @POST("newmobileapi/AssistTeacher/updateDataByCell")
    Observable<BeanBase> updateDataByCell(
            @Field("cellId") String cellId,
            @Field("cellData") String cellData,
            @Field("sourceType") int sourceType
    );
}
