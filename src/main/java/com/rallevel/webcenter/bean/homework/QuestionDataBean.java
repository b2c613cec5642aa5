/*
 * Plain holder for an exam's question data: an id, two int flags and five lists of question beans.
 * Unlike the beans it holds, it does not implement Parcelable, so it cannot be passed to
 * Parcel.writeParcelable or writeTypedList.
 */
package com.rallevel.webcenter.bean.homework;

import java.util.List;

public class QuestionDataBean {

    private String workExamId;
    /**
     * Kept as an int rather than a boolean, and the setter accepts any value.
     */
    private int isDisplayAnswer;
    private int isDisplayConsole;
    private List<BigQuestionsBean> bigQuestions;
    /**
     * Holds whole MatchSelectContentBean objects, while QuestionsBean keeps only the nested
     * MatchAnswerContentBean entries in its own list.
     */
    private List<MatchSelectContentBean> matchSelectContent;
    private List<MatchAnswerBeanX> matchAnswer;
    private List<QuestionsBean> questions;
    private List<SubQuestionsBean> subQuestions;

    public String getWorkExamId() {
        return workExamId;
    }

    public void setWorkExamId(String workExamId) {
        this.workExamId = workExamId;
    }

    public int getIsDisplayAnswer() {
        return isDisplayAnswer;
    }

    public void setIsDisplayAnswer(int isDisplayAnswer) {
        this.isDisplayAnswer = isDisplayAnswer;
    }

    public int getIsDisplayConsole() {
        return isDisplayConsole;
    }

    public void setIsDisplayConsole(int isDisplayConsole) {
        this.isDisplayConsole = isDisplayConsole;
    }

    /**
     * List getters return the stored reference itself, so a caller's edits change this bean.
     * Fields that were never set stay null.
     */
    public List<BigQuestionsBean> getBigQuestions() {
        return bigQuestions;
    }

    public void setBigQuestions(List<BigQuestionsBean> bigQuestions) {
        this.bigQuestions = bigQuestions;
    }

    public List<MatchSelectContentBean> getMatchSelectContent() {
        return matchSelectContent;
    }

    public void setMatchSelectContent(List<MatchSelectContentBean> matchSelectContent) {
        this.matchSelectContent = matchSelectContent;
    }

    public List<MatchAnswerBeanX> getMatchAnswer() {
        return matchAnswer;
    }

    public void setMatchAnswer(List<MatchAnswerBeanX> matchAnswer) {
        this.matchAnswer = matchAnswer;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public List<SubQuestionsBean> getSubQuestions() {
        return subQuestions;
    }

    public void setSubQuestions(List<SubQuestionsBean> subQuestions) {
        this.subQuestions = subQuestions;
    }
}
