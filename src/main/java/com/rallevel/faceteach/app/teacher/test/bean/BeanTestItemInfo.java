/*
 * Holds one option of a test question: its sort order, its content text and whether it is a
 * correct answer.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import java.io.Serializable;

public class BeanTestItemInfo implements Serializable {
    /**
     * SortOrder : 1
     * Content : A. 国家治理体系选1111
     * IsAnswer : true
     */

    private String SortOrder;
    private String Content;
    private boolean IsAnswer;

    public String getContent() {
        return Content;
    }

    /**
     * Sort order is a String here, while BeanQuestionBase keeps it as an int, so values cannot be
     * copied across without conversion.
     */
    public String getSortOrder() {
        return SortOrder;
    }

    public boolean isAnswer() {
        return IsAnswer;
    }

    public void setAnswer(boolean answer) {
        IsAnswer = answer;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
