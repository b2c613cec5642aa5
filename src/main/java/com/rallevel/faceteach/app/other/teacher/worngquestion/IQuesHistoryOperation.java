/*
 * Receives the outcome of a request for per-student question records: a parsed list, or a failure
 * message.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.QuesStuBean;

import java.util.List;

public interface IQuesHistoryOperation {
    public void getQuesStuListSuccess(List<QuesStuBean> list);

    public void getQuesStuListFail(String msg);
}
