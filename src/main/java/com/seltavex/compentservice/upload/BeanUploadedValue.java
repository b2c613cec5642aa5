package com.seltavex.compentservice.upload;

/**
 * What the upload callback returns for a stored file: its url, the OSS original (preview) url,
 * md5 and size, or a msg on failure; the uploader adds the file's title and type.
 */
public class BeanUploadedValue {
    private String url;
    private String ossOriUrl;
    private String md5;
    private long size;
    private String title;
    private String docType;
    private String msg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOssOriUrl() {
        return ossOriUrl;
    }

    public void setOssOriUrl(String ossOriUrl) {
        this.ossOriUrl = ossOriUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
