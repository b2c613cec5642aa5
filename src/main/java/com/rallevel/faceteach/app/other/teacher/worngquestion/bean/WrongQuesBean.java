/*
 * Describes one question with its title and id, the title of its knowledge point, a questionType
 * int code and a wrongCount tally. The getters and setters pass values straight through. The
 * knowledge point is kept only as a title string, not as a KnowledgeBean.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion.bean;

import java.io.Serializable;

public class WrongQuesBean implements Serializable{

    private String knowledgeTitle;
    private String questionId;
    private String questionTitle;
    /**
     * Both int fields default to 0 when never set, so a 0 here may mean a missing value rather
     * than a real one.
     */
    private int questionType;
    private int wrongCount;

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }
}
