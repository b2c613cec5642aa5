/*
 * Pairs the homework list view and presenter: the presenter loads by course id and open-class id,
 * and the view receives the parsed response through getHomeworkListSuccess.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.teacher;

import com.rallevel.app_zjy.bean.BeanZjyHomeworkBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface HomeworkListContract {
    interface View extends BaseView {
        void getHomeworkListSuccess(BeanZjyHomeworkBase beanZjyHomeworkBase);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeworkList(String courseOpenId, String openClassId);
    }
}
