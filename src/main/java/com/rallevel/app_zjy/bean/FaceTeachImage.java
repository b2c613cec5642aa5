package com.rallevel.app_zjy.bean;

import java.io.Serializable;

/**
 * One picture attached to a notice (its DocJson list): the server's preview address of the
 * uploaded picture.
 */
public class FaceTeachImage implements Serializable {
    private String docTitle;
    private String docUrl;
    private String docOssPreview;

    public String getDocOssPreview() {
        return docOssPreview;
    }
}
