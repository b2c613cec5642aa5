/*
 * Groups the lists that make up one set of homework questions under a work exam id, together with
 * two int-valued display settings. It is a plain getter and setter holder and does not implement
 * Parcelable, so unlike the element beans it cannot be written into a Parcel directly. Each list
 * getter returns the stored list itself, so a caller that modifies a returned list changes this
 * object's contents.
 */
package com.rallevel.app_mooc.bean.homework;

import java.util.List;

public class QuestionDataBean {

    /**
     * These settings are stored as int rather than boolean, so the setters accept any int value
     * without checking it.
     */
    private int isDisplayAnswer;
    private int isDisplayConsole;
    private String workExamId;
    private List<BigQuestionsBean> bigQuestions;
    private List<MatchAnswerBeanX> matchAnswer;
    /**
     * Holds whole MatchSelectContentBean entries, each with its question id, whereas QuestionsBean
     * keeps only the nested option beans.
     */
    private List<MatchSelectContentBean> matchSelectContent;
    private List<QuestionsBean> questions;
    private List<SubQuestionsBean> subQuestions;

    public int getIsDisplayAnswer() {
        return isDisplayAnswer;
    }

    public int getIsDisplayConsole() {
        return isDisplayConsole;
    }

    public String getWorkExamId() {
        return workExamId;
    }

    public List<BigQuestionsBean> getBigQuestions() {
        return bigQuestions;
    }

    public List<MatchAnswerBeanX> getMatchAnswer() {
        return matchAnswer;
    }

    public List<MatchSelectContentBean> getMatchSelectContent() {
        return matchSelectContent;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public List<SubQuestionsBean> getSubQuestions() {
        return subQuestions;
    }

    public void setIsDisplayAnswer(int isDisplayAnswer) {
        this.isDisplayAnswer = isDisplayAnswer;
    }

    public void setIsDisplayConsole(int isDisplayConsole) {
        this.isDisplayConsole = isDisplayConsole;
    }

    public void setWorkExamId(String workExamId) {
        this.workExamId = workExamId;
    }

    public void setBigQuestions(List<BigQuestionsBean> bigQuestions) {
        this.bigQuestions = bigQuestions;
    }

    public void setMatchAnswer(List<MatchAnswerBeanX> matchAnswer) {
        this.matchAnswer = matchAnswer;
    }

    public void setMatchSelectContent(List<MatchSelectContentBean> matchSelectContent) {
        this.matchSelectContent = matchSelectContent;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public void setSubQuestions(List<SubQuestionsBean> subQuestions) {
        this.subQuestions = subQuestions;
    }

}
