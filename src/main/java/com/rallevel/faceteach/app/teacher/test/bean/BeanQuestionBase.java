/*
 * Holds one option of a question: its int sort order, its content text and whether it is a correct
 * answer. It is Serializable, so it can travel inside serialized objects.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import java.io.Serializable;

//试题基类 用于展示
public class BeanQuestionBase implements Serializable {
    /**
     * SortOrder : 1
     * Content : A. 国家治理体系改革
     * IsAnswer : true
     */

    private int SortOrder;
    private String Content;
    private boolean IsAnswer;

    public BeanQuestionBase() {
    }

    public String getContent() {
        return Content;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    /**
     * The getter and setter drop the Is prefix, so the bean property is named answer.
     */
    public boolean isAnswer() {
        return IsAnswer;
    }

    public void setAnswer(boolean answer) {
        IsAnswer = answer;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

}
