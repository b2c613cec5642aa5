package com.seltavex.compentservice.upload;

import com.seltavex.compentservice.bean.BeanVersion;
import com.seltavex.compentservice.upload.oss.OssEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Shared HttpApi: the object-storage (OSS) STS grant for uploads, and the app version.
 */
public interface OssService {
    /**
     * 获取阿里云STS授权信息
     */
    @GET("newmobileapi/AssistTeacher/getSTSAssumeSignature")
    @Headers({"url_name:zjy"})
    Observable<OssEntity> getSTSAssumeSignature();

    /**
     * 获取版本信息: the same version info the launcher checks, for the installed versionCode.
     */
    @GET("newmobileapi/AppVersion/getRepireVersionInfo")
    @Headers({"url_name:zjy"})
    Observable<BeanVersion> getAppVersion(@Query("versionCode") int versionCode);
}
