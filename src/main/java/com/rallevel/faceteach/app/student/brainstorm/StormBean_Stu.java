/*
 * Holds one brainstorm entry: title, content, creator, remark, source type and attached images.
 * BrainStormManager fills it from the brainStormStu object of the response and stores it in
 * HeaderStormBean_Stu. Most field names match the capitalized JSON keys.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import com.rallevel.faceteach.bean.FaceTeachImage;

import java.io.Serializable;
import java.util.List;

/**
 * Must be serializable because HeaderStormBean_Stu, which is Serializable, holds it.
 */
public class StormBean_Stu implements Serializable {
    private String ActivityId;
    private String Content;
    private String CourseOpenId;
    private String CreatorId;
    private String CreatorName;
    private String DateCreated;
    /**
     * Parsed by Gson from DocJson with no emptiness check, unlike the info object's list.
     */
    private List<FaceTeachImage> docList;
    private String id;
    private String OpenClassId;
    private String Remark;
    /**
     * Read with optInt, so a missing key gives 0.
     */
    private int SourceType;
    private String TableName;
    private String Title;

    public String getActivityId() {
        return ActivityId;
    }

    public String getContent() {
        return Content;
    }

    public String getCourseOpenId() {
        return CourseOpenId;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public List<FaceTeachImage> getDocList() {
        return docList;
    }

    public String getId() {
        return id;
    }

    public String getOpenClassId() {
        return OpenClassId;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSourceType() {
        return SourceType;
    }

    public String getTableName() {
        return TableName;
    }

    public String getTitle() {
        return Title;
    }

    public void setActivityId(String activityId) {
        // The field's capitalized name differs from the parameter, so no "this." is needed.
        ActivityId = activityId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCourseOpenId(String courseOpenId) {
        CourseOpenId = courseOpenId;
    }

    public void setCreatorId(String creatorId) {
        CreatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        CreatorName = creatorName;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public void setDocList(List<FaceTeachImage> docList) {
        this.docList = docList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenClassId(String openClassId) {
        OpenClassId = openClassId;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
