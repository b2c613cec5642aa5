/*
 * Holds one child entry's answer and creation date, both as plain Strings, for the subQuestionList
 * of QuesStuBean. Nothing here converts or checks the date format.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion.bean;

import java.io.Serializable;

public class SubQuesBean implements Serializable{

    private String answer;
    private String dateCreated;

    public String getAnswer() {
        return answer;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }
}
