/*
 * Plain holder for the homework part of a BeanMoocQuestionList response, with getters and setters
 * only and no parcel support or checks.
 */
package com.rallevel.webcenter.bean.homework;

public class HomeworkBean {
    private int test;
    /**
     * isDisplayAnswer is an int here, not a boolean as in BigQuestionsBean, so callers test its
     * number, and the accessors keep the int.
     */
    private int isDisplayAnswer;
    private String title;
    private int limitTime;
    private int week;
    /**
     * workExamData and dateLine are kept as raw strings, and nothing here parses them.
     */
    private String workExamData;
    private String dateLine;

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public int getIsDisplayAnswer() {
        return isDisplayAnswer;
    }

    public void setIsDisplayAnswer(int isDisplayAnswer) {
        this.isDisplayAnswer = isDisplayAnswer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getWorkExamData() {
        return workExamData;
    }

    public void setWorkExamData(String workExamData) {
        this.workExamData = workExamData;
    }

    public String getDateLine() {
        return dateLine;
    }

    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
    }
}
