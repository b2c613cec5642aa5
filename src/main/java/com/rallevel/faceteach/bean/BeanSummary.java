/*
 * Flat record for one summary row with getters and setters. It holds a student's identifiers and
 * name, class and student counts, a score, a title, a creation date string, an int activity type
 * and a string data type.
 */
package com.rallevel.faceteach.bean;

public class BeanSummary {

    private String id;
    private String stuId;
    /**
     * classStuCount and stuCount are set independently. Nothing here keeps stuCount at or below
     * classStuCount or derives one from the other.
     */
    private int classStuCount;
    private int stuCount;
    private int score;
    private String title;
    /**
     * The date stays a string as received; no parsing or format check happens here.
     */
    private String dateCreated;
    private int activityType;
    private String dataType;
    private String stuName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public int getClassStuCount() {
        return classStuCount;
    }

    public void setClassStuCount(int classStuCount) {
        this.classStuCount = classStuCount;
    }

    public int getStuCount() {
        return stuCount;
    }

    public void setStuCount(int stuCount) {
        this.stuCount = stuCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }
}
