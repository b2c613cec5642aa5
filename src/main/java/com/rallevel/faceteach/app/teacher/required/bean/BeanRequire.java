/*
 * Serializable holder for one requirement: its id, type, text content and attached document
 * images. The setters fill it without any checks.
 */
package com.rallevel.faceteach.app.teacher.required.bean;

import com.rallevel.faceteach.bean.FaceTeachImage;

import java.io.Serializable;
import java.util.List;

public class BeanRequire implements Serializable {
    private String id;
    /**
     * Stays 0 unless setRequireType is called.
     */
    private int requireType;
    private String content;
    /**
     * Stays null when the source data had no document array. The setter and getter pass the list
     * reference directly, without copying.
     */
    private List<FaceTeachImage> mDocList;

    public String getContent() {
        return content;
    }

    public List<FaceTeachImage> getDocList() {
        return mDocList;
    }

    public String getId() {
        return id;
    }


    public int getRequireType() {
        return requireType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocList(List<FaceTeachImage> docList) {
        mDocList = docList;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setRequireType(int requireType) {
        this.requireType = requireType;
    }


}
