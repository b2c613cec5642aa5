/*
 * Pairs the answer-statistics screen with its presenter: the presenter fetches one question's
 * per-option student lists and hands them back through setOptionList.
 */
package com.rallevel.faceteach.app.teacher.test.testoptionstatics;

import com.rallevel.faceteach.app.teacher.test.bean.TestStatisticsDetailManager;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

import java.util.List;

public interface TestOptionStaticsContract {

    interface View extends BaseView {
        void setOptionList(List<TestStatisticsDetailManager.BeanTestStuOption> stuOptionList);
    }

    interface Presenter extends BasePresenter<TestOptionStaticsContract.View> {
        void getOptionStuStatis(boolean isShowDialog, String courseId, String activityId, String classTestId, String questionId);
    }
}
