/*
 * Plain data holder that Gson fills from the STS service's JSON. It also carries the upload
 * settings: endpoint, bucket, folder path, callback address and space name. Field names keep the
 * JSON's capitalised keys because Gson matches keys to field names, so renaming a field silently
 * leaves it null after parsing. There are no checks or defaults; every accessor reads or writes
 * its field directly.
 */
package com.seltavex.compentservice.upload.oss;

public class OssEntity {

    private int code;
    /**
     * Together with AccessKeySecret and SecurityToken, this is read by OSSWrapper's credential
     * provider to build the federation token.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    /**
     * Holds the text as received. OSSWrapper overwrites it with the reformatted value before
     * parsing it as a long.
     */
    private String Expiration;
    private String OSSUploadUrl;   //	服务端上传地址
    /**
     * This is the only field OSSWrapper.build reads when creating the client.
     */
    private String EndPoint;      //	上传的地址，上传要用的EndPoint
    private String Bucket;         //	空间名称
    private String SpacePath;      //	上传文件夹路径
    private String CallbackUrl;    //	回调地址
    private String Space;          //	网络空间Name
    private String Identity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getEndPoint() {
        return EndPoint;
    }

    public void setEndPoint(String endPoint) {
        EndPoint = endPoint;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }

    public String getSpacePath() {
        return SpacePath;
    }

    public void setSpacePath(String spacePath) {
        SpacePath = spacePath;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getCallbackUrl() {
        return CallbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        CallbackUrl = callbackUrl;
    }

    public String getSpace() {
        return Space;
    }

    public void setSpace(String space) {
        Space = space;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public String getOSSUploadUrl() {
        return OSSUploadUrl;
    }

    public void setOSSUploadUrl(String OSSUploadUrl) {
        this.OSSUploadUrl = OSSUploadUrl;
    }
}
