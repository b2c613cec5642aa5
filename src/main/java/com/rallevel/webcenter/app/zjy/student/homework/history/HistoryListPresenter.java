/*
 * Loads one student's homework record for the history list through the Retrofit web service and
 * hands the result to the contract's view. The request adds the current user id and role from
 * Constant to the caller's three ids. It then runs through the shared scheduler, lifecycle and
 * exception transformers and reports through BaseObserver.
 */
package com.rallevel.webcenter.app.zjy.student.homework.history;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanStuHomeworkRecordBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class HistoryListPresenter extends BasePresenterImpl<HistoryListContract.View> implements HistoryListContract.Presenter {

    @Override
    public void getHomeworkStuRecord(String openClassId, String homeworkId, String homeworkStuId) {
        // Without an attached view there is nobody to report to, so no request is made.
        if (mView == null) return;

        RetrofitClient.getInstance().create(WebHttpService.class)
                .getHomeworkStuRecord(openClassId, homeworkId, Constant.getUserId(), Constant.getRole(), homeworkStuId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanStuHomeworkRecordBase>() {
                    @Override
                    public void onNext(BeanStuHomeworkRecordBase beanStuHomeworkRecordBase) {
                        // A code of 1 marks success and delivers the record; any other code shows
                        // the server's message instead.
                        if (beanStuHomeworkRecordBase.getCode() == 1) {
                            getView().getHomeworkStuRecordSuccess(beanStuHomeworkRecordBase);
                        } else {
                            getView().showMessage(beanStuHomeworkRecordBase.getMsg());
                        }
                    }
                }));
    }
}
