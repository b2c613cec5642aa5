/*
 * Represents one student's score row. It has four identifying strings (classStuId, stuId, stuName,
 * stuNo), a totalScore held as a String, five part scores and a statisScore as doubles, and an int
 * isPass. It is a Serializable bean whose getters and setters store and return values unchanged.
 * It computes no total and no pass state from the part scores.
 */
package com.rallevel.faceteach.app.teacher.grade;

import java.io.Serializable;

public class BeanStuScore implements Serializable {
    private String classStuId;
    private String stuId;
    private String stuName;
    private String stuNo;
    /**
     * Kept as text while the part scores are doubles, so sorting or summing totals needs the
     * caller to parse it; it can also be null.
     */
    private String totalScore;
    private double examScore;//考试成绩
    private double onlineScore;//线上学习成绩
    private double offLineScore;//线下测试成绩
    private double homeworkScore;//作业成绩
    private double groupTaskScore;//小组任务成绩
    private double statisScore;
    /**
     * An int rather than a boolean, and 0 in a fresh instance; nothing here ties it to the scores.
     */
    private int isPass;//是否及格

    public String getClassStuId() {
        return classStuId;
    }

    public double getExamScore() {
        return examScore;
    }

    public double getGroupTaskScore() {
        return groupTaskScore;
    }

    public double getHomeworkScore() {
        return homeworkScore;
    }

    public int getIsPass() {
        return isPass;
    }

    public double getOffLineScore() {
        return offLineScore;
    }

    public double getOnlineScore() {
        return onlineScore;
    }

    public double getStatisScore() {
        return statisScore;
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

    public String getTotalScore() {
        return totalScore;
    }

    public void setClassStuId(String classStuId) {
        this.classStuId = classStuId;
    }

    public void setExamScore(double examScore) {
        this.examScore = examScore;
    }

    public void setGroupTaskScore(double groupTaskScore) {
        this.groupTaskScore = groupTaskScore;
    }

    public void setHomeworkScore(double homeworkScore) {
        this.homeworkScore = homeworkScore;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setOffLineScore(double offLineScore) {
        this.offLineScore = offLineScore;
    }

    public void setOnlineScore(double onlineScore) {
        this.onlineScore = onlineScore;
    }

    public void setStatisScore(double statisScore) {
        this.statisScore = statisScore;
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

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
