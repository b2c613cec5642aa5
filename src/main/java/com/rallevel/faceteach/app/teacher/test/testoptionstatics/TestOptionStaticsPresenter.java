/*
 * Loads per-option answer statistics through a TestStatisticsDetailManager and turns the result
 * into view calls. The constructor registers one callback on the manager. getOptionStuStatis may
 * first switch the view to the loading page, then starts the request. The callback then either
 * sets the list and chooses the normal or noData page, or reports a failure.
 */
package com.rallevel.faceteach.app.teacher.test.testoptionstatics;

import com.rallevel.faceteach.app.teacher.test.bean.TestStatisticsDetailManager;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

public class TestOptionStaticsPresenter extends BasePresenterImpl<TestOptionStaticsContract.View> implements TestOptionStaticsContract.Presenter{

    /**
     * Created once per presenter. Its callback is registered in the constructor, so every request
     * made through it reports back here.
     */
    private TestStatisticsDetailManager mDataLoader;

    public TestOptionStaticsPresenter() {
        mDataLoader = new TestStatisticsDetailManager();
        mDataLoader.setOptionCallback(new TestStatisticsDetailManager.ITestOptionStuStatis() {
            @Override
            public void requestFail(String msg) {
                // Results that arrive while no view is attached are dropped.
                if (mView != null) {
                    // A null message is treated as a connection failure and shows the noInternet
                    // page. Otherwise a toast appears, the pull header stops and the current page
                    // stays.
                    if(msg != null){
                        getView().showMessage(msg);
                    }else {
                        getView().setCurrentPage(PageType.noInternet);
                    }
                }
            }

            @Override
            public void requestTestOptionSuccess(List<TestStatisticsDetailManager.BeanTestStuOption> stuOptionList) {
                if (mView != null) {
                    // The list is set before the page is chosen. An empty list still reaches the
                    // adapter, so the old rows are cleared before the noData footer shows.
                    getView().setOptionList(stuOptionList);
                    if (stuOptionList.size() != 0) {
                        getView().setCurrentPage(PageType.normal);
                    } else {
                        getView().setCurrentPage(PageType.noData);
                    }
                }
            }
        });
    }

    @Override
    public void getOptionStuStatis(boolean isShowDialog, String courseId, String activityId, String classTestId, String questionId) {
        // A pull-to-refresh passes false and keeps the list visible under its own header instead
        // of switching to the loading page.
        if(mView!=null && isShowDialog){
            mView.setCurrentPage(PageType.loading);
        }
        mDataLoader.getOptionStuStatis(courseId, activityId, classTestId, questionId);
    }
}
