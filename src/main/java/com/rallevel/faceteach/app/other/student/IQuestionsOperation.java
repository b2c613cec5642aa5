/*
 * Receives a question lookup's category and resource, or an error message.
 */
package com.rallevel.faceteach.app.other.student;

import com.seltavex.compentservice.bean.BeanResource;

public interface IQuestionsOperation {
    void requestSuccessQuestion(String type, BeanResource bean);

    void requestFailQuestion(String errMsg);
}
