/*
 * Sends the four exam requests of the student list page through WebHttpService and hands the
 * results to the view. Each request passes the same three RxUtils transformers and then a
 * BaseObserver that wraps an onNext handler. A response code of 1 counts as success and calls the
 * matching view callback. Any other code shows the server's message. Both list loads end in
 * getReadStuListSuccess, so they differ only in their request and in how they stamp each student.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.info;

import com.rallevel.webcenter.app.zjy.teacher.exam.BeanExamBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

/**
 * 描述：考试-学生信息列表页面---Presenter
 * 包名：com.rallevel.webcenter.app.zjy.teacher.exam.info
 */
public class InfoListPresenter extends BasePresenterImpl<InfoListContract.View> implements InfoListContract.Presenter {

    @Override
    public void getExamReadStuList(BeanExamBase.BeanExam homework, int state) {
        // Sends the exam's course, class, exam and term-time ids with the requested state.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getExamReadStuList(homework.getCourseOpenId(), homework.getOpenClassId(), homework.getExamId(), homework.getExamTermTimeId(), state)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanExamStuBase>() {
                    @Override
                    public void onNext(BeanExamStuBase base) {
                        // Only code 1 fills the list; on other codes the adapter keeps its old
                        // rows.
                        if (base.getCode() == 1) {
                            // Stamps each student with the requested state (1 or 2) and the exam's
                            // type, so every row carries them.
                            for (BeanExamStuBase.BeanExamStu stu : base.getExamStuList()) {
                                stu.setStatus(state);
                                stu.setExamType(homework.getExamType());
                            }
                            getView().getReadStuListSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getExamUnSubmitList(String courseOlsId, String openClassId, String examId, String timeId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getExamUnSubmitList(courseOlsId, openClassId, examId, timeId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanExamStuBase>() {
                    @Override
                    public void onNext(BeanExamStuBase base) {
                        if (base.getCode() == 1) {
                            for (BeanExamStuBase.BeanExamStu stu : base.getExamStuList()) {
                                // Unsubmitted rows are stamped with status 3, which sets them
                                // apart from the state 1 and 2 lists loaded above.
                                stu.setStatus(3);
                            }
                            getView().getReadStuListSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void rejectExam(String examStuId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .rejectExam(examStuId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            // On success the view reloads the list.
                            getView().rejectSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void markingStuExam(String openClassId, String examId, String examTermTimeId,
                               String examStuId, String stuId, double score) {
        // The service receives stuId before examStuId, the reverse of this method's parameter
        // order, followed by the current user id from Constant, a fixed 2 and the score.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .markingStuExam(openClassId, examId, examTermTimeId, stuId, examStuId,
                        Constant.getUserId(), 2, score)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            getView().markingStuExamSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
}
