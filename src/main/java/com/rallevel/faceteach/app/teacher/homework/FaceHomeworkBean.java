/*
 * Holds one homework of a face-teaching session as ManagerFaceHomeworkAct parses it from a
 * "homeworkList" entry, with one field per JSON key of the same name.
 */
package com.rallevel.faceteach.app.teacher.homework;

import java.io.Serializable;

public class FaceHomeworkBean implements Serializable {
    private String homeworkId;
    private String homeworkTitle;
    /**
     * homeworkType, ztWay, paperType and replyCount are filled with optInt, while the ids, the
     * title and limitTime are filled with optString.
     */
    private int homeworkType;
    private int ztWay;
    private String resId;
    private int paperType;
    private int replyCount;
    /**
     * Kept as the text the server sends; no date or time parsing is done on it.
     */
    private String limitTime;

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public int getPaperType() {
        return paperType;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getResId() {
        return resId;
    }

    public int getZtWay() {
        return ztWay;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setZtWay(int ztWay) {
        this.ztWay = ztWay;
    }
}
