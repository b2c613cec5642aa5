package com.seltavex.compentservice.upload;

import java.io.Serializable;

/**
 * An attached document: its file url (a local path until it is uploaded), title, size, type,
 * md5, and the preview urls (previewUrl, else the OSS preview). It travels inside Parcelable
 * beans' lists, so it is Serializable.
 */
public class BeanDocBase implements Serializable {
    private String docUrl;
    private String docTitle;
    private long docSize;
    private String docType;
    private String md5;
    private String previewUrl;
    private String docOssPreview;

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public long getDocSize() {
        return docSize;
    }

    public void setDocSize(long docSize) {
        this.docSize = docSize;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getDocOssPreview() {
        return docOssPreview;
    }

    public void setDocOssPreview(String docOssPreview) {
        this.docOssPreview = docOssPreview;
    }
}
