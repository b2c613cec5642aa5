package com.seltavex.ykt;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.BeanVersion;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * App HttpApi
 */
public interface AppHttpService {
    /**
     * 获取版本信息
     *
     * @return
     */
    @GET("newmobileapi/AppVersion/getRepireVersionInfo")
    @Headers("url_name:zjy")
    Observable<BeanVersion> getUploadInfo();

    /**
     * 记录用户日志
     *
     * @param userId
     * @param sourceType
     * @param appVersion
     * @param clientId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/saveUserLog")
    Observable<BeanBase> saveUserLog(@Field("userId") String userId, @Field("sourceType") int sourceType,
                                     @Field("appVersion") String appVersion, @Field("clientId") String clientId);

    /**
     * 判断用户是否开通 zjy
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/isOpenUpZjy")
    Observable<BeanBase> isOpenUpZjy(@Field("userId") String userId);
}
