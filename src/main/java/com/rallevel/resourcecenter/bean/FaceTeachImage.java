package com.rallevel.resourcecenter.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * renaming a field breaks reading previously serialized instances.
 */
public class FaceTeachImage implements  Serializable{
    private String docTitle;
    private String docUrl;
    private String docPreview;
    private String docOssPreview;

    /**
     * Still part of the serialized form, so removing it changes the computed serialVersionUID.
     */
    @Deprecated
    private String md5;

    public String getDocOssPreview() {
        return docOssPreview;
    }

    public String getDocPreview() {
        return docPreview;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public String getDocUrl() {
        return docUrl;
    }

    @Deprecated
    public String getMd5() {
        return md5;
    }

    public void setDocOssPreview(String docOssPreview) {
        this.docOssPreview = docOssPreview;
    }

    public void setDocPreview(String docPreview) {
        this.docPreview = docPreview;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    @Deprecated
    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
