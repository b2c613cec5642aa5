/*
 * Serializable data holder for one student comment. It keeps the identifiers that tie the comment
 * to a school, course offering, class and activity, plus the student's identity. The star rating
 * and comment text are stored as strings, next to an integer performance score. Two UI flags
 * record whether a checkbox is shown and whether it is ticked. Every field is read and written
 * through plain getters and setters that do no validation.
 */
package com.rallevel.faceteach.app.student.other;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String or a primitive; a new field of a
 * non-serializable type would break that.
 */
public class BeanComment implements Serializable {
    private String id;
    /**
     * The rating is kept as text here, while the evaluation screen treats stars as a float, so a
     * caller must convert between the two forms.
     */
    private String Star;
    private String StuContent; //学生评论
    private String DateCreated;
    private String StuId;
    private String StuNo;
    private String StuName;
    private String SchoolId;
    private String ActivityId;
    private String CourseOpenId;
    private String OpenClassId;
    /**
     * Being a primitive int, the score reads as 0 until a setter runs, so "no score" and "zero
     * score" look the same.
     */
    private int performanceScore;//表现分数
    /*是否展示此复选框*/
    private boolean showCheckBox;
    /**
     * The tick state is independent of showCheckBox: hiding the checkbox does not clear it, and
     * setting one flag never changes the other.
     */
    private boolean checked;

    public String getActivityId() {
        return ActivityId;
    }

    public String getCourseOpenId() {
        return CourseOpenId;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public String getId() {
        return id;
    }

    public String getOpenClassId() {
        return OpenClassId;
    }

    public int getPerformanceScore() {
        return performanceScore;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public String getStar() {
        return Star;
    }

    public String getStuContent() {
        return StuContent;
    }

    public String getStuId() {
        return StuId;
    }

    public String getStuName() {
        return StuName;
    }

    public String getStuNo() {
        return StuNo;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCourseOpenId(String courseOpenId) {
        CourseOpenId = courseOpenId;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenClassId(String openClassId) {
        OpenClassId = openClassId;
    }

    public void setPerformanceScore(int performanceScore) {
        this.performanceScore = performanceScore;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setStar(String star) {
        Star = star;
    }

    public void setStuContent(String stuContent) {
        StuContent = stuContent;
    }

    public void setStuId(String stuId) {
        StuId = stuId;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public void setStuNo(String stuNo) {
        StuNo = stuNo;
    }
}
