/*
 * Receives the student list for a question, or a failure message when loading fails.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.StuBean;

import java.util.List;

public interface IStuOperation {
    public void getStuSuccess(List<StuBean> stuList);

    public void getStuFail(String msg);
}
