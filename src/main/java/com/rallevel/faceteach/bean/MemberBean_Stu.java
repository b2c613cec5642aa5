/*
 * Holds one student's entry in a teaching class: ids, name, student number, avatar link, creation
 * date and two int score fields. All access goes through plain getters and setters, with no
 * checks. Being Serializable, the whole object can be passed as one value, for example as an
 * Intent extra or Bundle entry.
 */
package com.rallevel.faceteach.bean;

import java.io.Serializable;

/**
 * 课堂-学生信息
 */
public class MemberBean_Stu implements Serializable {

    private String avatorUrl;
    private String dateCreated;
    private String id;
    /**
     * Kept as an int rather than a boolean, so whatever value the source sends is stored
     * unchanged.
     */
    private int isScore;
    /**
     * This field is capitalised unlike its neighbours, so its setter assigns it without "this.",
     * because the parameter openClassId differs from it in case.
     */
    private String OpenClassId;
    private int performanceScore;
    private String stuId;
    private String stuName;
    private String stuNo;

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getId() {
        return id;
    }

    public int getIsScore() {
        return isScore;
    }

    public String getOpenClassId() {
        return OpenClassId;
    }

    public int getPerformanceScore() {
        return performanceScore;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuNo() {
        return stuNo;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public void setOpenClassId(String openClassId) {
        OpenClassId = openClassId;
    }

    public void setPerformanceScore(int performanceScore) {
        this.performanceScore = performanceScore;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

}
