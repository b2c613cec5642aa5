/*
 * Holds one exam of a face-teaching class, as filled by ManagerFaceExamAct from the examList
 * array. It implements Serializable so it can be stored in Intents or Bundles.
 */
package com.rallevel.faceteach.app.teacher.exam;

import java.io.Serializable;

public class FaceExamBean implements Serializable{
    private String examId;
    private  String examTitle;
    private String objectiveId;
    private String subjectiveId;
    /**
     * Kept as a string exactly as received, so callers that need arithmetic must parse it.
     */
    private String totalScore;
    /**
     * examType and ztWay are stored as the integers the server sends; this class does not
     * interpret them.
     */
    private int examType;
    private int ztWay;


    public String getExamId() {
        return examId;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getObjectiveId() {
        return objectiveId;
    }

    public String getSubjectiveId() {
        return subjectiveId;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public int getExamType() {
        return examType;
    }

    public int getZtWay() {
        return ztWay;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public void setObjectiveId(String objectiveId) {
        this.objectiveId = objectiveId;
    }

    public void setSubjectiveId(String subjectiveId) {
        this.subjectiveId = subjectiveId;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public void setZtWay(int ztWay) {
        this.ztWay = ztWay;
    }
}
