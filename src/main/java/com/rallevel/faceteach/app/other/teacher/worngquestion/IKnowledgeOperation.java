/*
 * Receives the result of a knowledge-point request: the parsed list on success, or a message on
 * failure.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.KnowledgeBean;

import java.util.List;

public interface IKnowledgeOperation {
    public void requestKnowledgeSuccess(List<KnowledgeBean> list);

    public void requestKnowledgeFail(String msg);
}
