/*
 * Loads a student's exams for one class and course, adding the signed-in user's id from Constant,
 * and reports the result back to the fragment through its View.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.student;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ExamListPresenter extends BasePresenterImpl<ExamListContract.View> implements ExamListContract.Presenter{

    @Override
    public void getExamList(String openClassId, String courseOpenId) {
        RetrofitClient.getInstance()
                .create(ZjyHttpService.class)
                .getExamList(openClassId, courseOpenId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanStuExamBase>(getView(), new ObserverOnNext<BeanStuExamBase>() {
                    @Override
                    public void onNext(BeanStuExamBase stuExamBase) {
                        // A code of 1 marks success and hands the whole response to the view; any
                        // other code shows the server's message instead, so the list keeps its
                        // previous rows.
                        if(stuExamBase.getCode() == 1)
                            getView().getExamListSuccess(stuExamBase);
                        else
                            getView().showMessage(stuExamBase.getMsg());
                    }
                }));
    }
}
