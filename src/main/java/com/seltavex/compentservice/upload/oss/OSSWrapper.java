/*
 * Holds one process-wide OSS client built from an OssEntity, together with a credential provider
 * that fetches temporary STS credentials over HTTP. Call build before getClient or getEntity,
 * which return null until then. The client and entity are static, so a later build or setClient
 * replaces them for every caller. The singleton instance itself holds no state.
 */
package com.seltavex.compentservice.upload.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.google.gson.Gson;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.BaseApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OSSWrapper {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static OSSWrapper sOSSWrapper;
    private static OSSClient mClient;
    private static OssEntity mEntity;

    public static OSSWrapper getInstance() {
        if (sOSSWrapper == null) {
            synchronized (OSSWrapper.class) {
                if (sOSSWrapper == null) {
                    sOSSWrapper = new OSSWrapper();
                }
            }
        }
        return sOSSWrapper;
    }

    public void build(OssEntity entity) {
        mEntity = entity;
        // The OSS client asks this provider for credentials, and each request makes a new blocking
        // HTTP call.
        OSSFederationCredentialProvider ossFederationCredentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {

                    /**
                     * 用已经有的接口加载到内存并转成字符串
                     */
                    // 授权服务地址，请按实际情况填写
                    URL stsUrl = new URL(com.seltavex.libraryframework.http.HostSetting.resolve("https://sts.example/newmobileapi/AssistTeacher/getSTSAssumeSignature"));
                    HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
                    InputStream input = conn.getInputStream();
                    String body = IOUtils.readStreamAsString(input, "utf-8");

                    // 从返回的JSON字符串中构造FederationToken结构体，JSON字段与OSSFederationToken保持一致。
                    Gson gson = new Gson();
                    // The response is parsed into a fresh OssEntity, not the one passed to build,
                    // so the JSON keys must match OssEntity's field names.
                    OssEntity bean = gson.fromJson(body, OssEntity.class);
                    // Expiration arrives as text and is reformatted with the given pattern, then
                    // turned back into a string. Long.parseLong below can only read it if that
                    // result is numeric; otherwise the exception is caught and null is returned.
                    bean.setExpiration(String.valueOf(DateTimeFormatUtil.getDateToDate(bean.getExpiration(), "yyyy-MM-dd HH:mm:ss")));
                    return new OSSFederationToken(bean.getAccessKeyId(), bean.getAccessKeySecret(), bean.getSecurityToken(), Long.parseLong(bean.getExpiration()));

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("getFederationToken: ", e.toString());
                }
                // Any failure, whether network, JSON or number parsing, is logged and yields a
                // null token.
                return null;
            }
        };
        // Only EndPoint is taken from the entity. The keys come from the provider on demand, not
        // from the entity's credential fields.
        mClient = new OSSClient(BaseApplication.getInstance(), mEntity.getEndPoint(), ossFederationCredentialProvider);

    }

    public OSSClient getClient() {
        return mClient;
    }

    public void setClient(OSSClient client) {
        OSSWrapper.mClient = client;
    }

    public OssEntity getEntity() {
        return mEntity;
    }
}
