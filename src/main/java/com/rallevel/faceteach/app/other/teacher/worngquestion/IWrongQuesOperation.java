/*
 * Receives a page of wrong questions with its BasePage paging info, or a failure message.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.seltavex.compentservice.bean.BasePage;

import java.util.List;

public interface IWrongQuesOperation {
    public void getWrongQuesSuccess(List<WrongQuesBean> list, BasePage page);

    public void getWrongQuesFail(String msg);
}
