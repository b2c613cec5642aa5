/*
 * Holds one student's performance figures as a plain mutable record. Each getter returns its field
 * and each setter overwrites it, with no checks or derived values, so unset strings read as null
 * and unset numbers as 0.
 */
package com.rallevel.faceteach.app.teacher.other.bean;

public class BeanStuPerformance {
    private String avatorUrl;
    /**
     * Kept as an int rather than a boolean, and the class gives its values no meaning beyond
     * storing them.
     */
    private int isEvaluation;
    private int joinCount;
    private String openClassId;
    /**
     * score and teaEvaluateScore are doubles while joinCount is an int, so fractional scores are
     * kept as given.
     */
    private double score;
    private String stuId;
    private String stuName;
    private String stuNo;
    private double teaEvaluateScore;

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public int getIsEvaluation() {
        return isEvaluation;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public double getScore() {
        return score;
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

    public double getTeaEvaluateScore() {
        return teaEvaluateScore;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public void setIsEvaluation(int isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public void setScore(double score) {
        this.score = score;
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

    public void setTeaEvaluateScore(double teaEvaluateScore) {
        this.teaEvaluateScore = teaEvaluateScore;
    }
}
