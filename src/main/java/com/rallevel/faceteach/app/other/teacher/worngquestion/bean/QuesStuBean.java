/*
 * Describes a question entry with its answer text, a dataSourseType code, a creation date kept as
 * a String, and a list of SubQuesBean children that each hold their own answer and date. No
 * parsing is done here, and every field stays null or zero until a setter fills it.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion.bean;

import java.io.Serializable;
import java.util.List;

public class QuesStuBean implements Serializable{

    private String answer;
    private int dataSourseType;
    private String dateCreated;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<SubQuesBean> subQuestionList;

    public String getAnswer() {
        return answer;
    }

    public int getDataSourseType() {
        return dataSourseType;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public List<SubQuesBean> getSubQuestionList() {
        return subQuestionList;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDataSourseType(int dataSourseType) {
        this.dataSourseType = dataSourseType;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setSubQuestionList(List<SubQuesBean> subQuestionList) {
        this.subQuestionList = subQuestionList;
    }


}
