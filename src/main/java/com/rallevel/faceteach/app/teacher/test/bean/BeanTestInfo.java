/*
 * Holds the details of one test: ids, creator, title, creation date, counts and several int state
 * fields. Every member is a plain field with a getter and setter. It is Serializable, so an
 * instance can be passed where a serialized object is needed.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import java.io.Serializable;

//考试信息
public class BeanTestInfo implements Serializable {

    private String ActivityId;
    private String CourseOpenId;
    private String CreatorId;
    private String CreatorName;
    /**
     * Kept as the raw String, with no date parsing or format check here.
     */
    private String DateCreated;
    private String Id;
    /**
     * MakeStuCount and openClassStuCount are independent ints, and nothing here checks one against
     * the other.
     */
    private int MakeStuCount;
    private String SchoolId;
    private int SourceType;
    /**
     * State, SourceType and ViewAnswer are raw ints with no enum or range check, and each is 0
     * until set.
     */
    private int State;
    private String Title;
    private int ViewAnswer;
    /**
     * Separate from the openClassStuCount in BeanTestListBase. Setting one does not change the
     * other.
     */
    private int openClassStuCount; //开课学生数


    public String getActivityId() {
        return ActivityId;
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

    public String getId() {
        return Id;
    }

    public int getMakeStuCount() {
        return MakeStuCount;
    }

    public int getOpenClassStuCount() {
        return openClassStuCount;
    }

    public String getSchoolId() {

        return SchoolId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {

        return Title;
    }

    public int getViewAnswer() {
        return ViewAnswer;
    }

    /**
     * Field names start with a capital, so the lowercase parameters do not shadow them and
     * assignment needs no this. prefix. The exception is setOpenClassStuCount, where the names
     * match.
     */
    public void setActivityId(String activityId) {
        ActivityId = activityId;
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

    public void setId(String id) {
        Id = id;
    }

    public void setMakeStuCount(int makeStuCount) {
        MakeStuCount = makeStuCount;
    }

    public void setOpenClassStuCount(int openClassStuCount) {
        this.openClassStuCount = openClassStuCount;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setViewAnswer(int viewAnswer) {
        ViewAnswer = viewAnswer;
    }
}
