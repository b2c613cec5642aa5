/*
 * Holds one student's brainstorm reply as plain fields with accessors. BrainStormManager fills it
 * from one element of the reply array. CardBrainStormAdapter reads its content, author and score
 * for each card. BrainstormResultActivity passes the tapped reply to BrainShowActivity as a
 * Serializable intent extra, where BrainShowViewManager shows it.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import com.rallevel.faceteach.bean.FaceTeachImage;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object includes docList, so the list and its FaceTeachImage elements
 * must be serializable too for the intent extra to work.
 */
public class BrainStormStuList implements Serializable {
    private String activityId;
    private String avatorUrl;
    private String brainStormingId;
    private String comment;
    private String content;
    private String courseOpenId;
    /**
     * Filled from StuId, so it holds the id of the student who wrote the reply.
     */
    private String creatorId;
    /**
     * Filled from StuName and shown as the heading on the card and on the detail screen.
     */
    private String creatorName;
    /**
     * Filled from the JSON key HomeDataSource.
     */
    private int dataSource;
    private String dateCreated;
    /**
     * May be null. The detail screen wraps its loop over this list in a try.
     */
    private List<FaceTeachImage> docList;
    private String id;
    /**
     * The detail screen treats 1 as scored and every other value as unscored.
     */
    private int isScore;
    private String openClassId;
    /**
     * The sign chooses the card icon: below 0 shows the bad icon, above 0 the good one, and 0
     * shows none. Example: -2 shows the bad icon.
     */
    private int performanceScore;
    private int praiseCount;
    private String tableName;

    public String getActivityId() {
        return activityId;
    }

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public String getBrainStormingId() {
        return brainStormingId;
    }

    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public int getDataSource() {
        return dataSource;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public List<FaceTeachImage> getDocList() {
        return docList;
    }

    public String getId() {
        return id;
    }

    public int getIsScore() {
        return isScore;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public int getPerformanceScore() {
        return performanceScore;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getTableName() {
        return tableName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public void setBrainStormingId(String brainStormingId) {
        this.brainStormingId = brainStormingId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDocList(List<FaceTeachImage> docList) {
        this.docList = docList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public void setPerformanceScore(int performanceScore) {
        this.performanceScore = performanceScore;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
