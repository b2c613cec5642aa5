/*
 * Sends each request for this screen to WebHttpService, built from the shared RetrofitClient, and
 * passes every stream through the same three RxUtils transformers in the same order before
 * subscribing. A reply whose code is 1 goes to the matching IView success method, and any other
 * code shows the reply's message instead. Score saves report only failures, and only the preview
 * uses a ProgressObserver; the other requests use a BaseObserver.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.other;

import com.rallevel.webcenter.app.zjy.teacher.exam.info.BeanExamStuBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class CorrectingExamPresenter extends BasePresenterImpl<CorrectingExamContract.IView> implements CorrectingExamContract.IPresenter {

    @Override
    public void getStuExamPreview(String examStuId, String openClassId, String courseOpenId, String examId, String stuId) {
        // The trailing 2 is a fixed argument; markingStuExam and saveStuExamQuestionScore send the
        // same value.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getStuExamPreview(examStuId, openClassId, courseOpenId, examId, stuId, 2)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), data -> {
                    // Only the inner exam from data.getData() reaches the view; on any other code
                    // the view just shows the message and keeps its previous state.
                    if (data.getCode() == 1) {
                        getView().getStuExamPreviewSuccess(data.getData());
                    } else {
                        getView().showMessage(data.getMsg());
                    }
                }));
    }

    @Override
    public void getExamReadStuList(String courseOpenId, String openClassId, String examId, String examTermTimeId, int isRead) {
        // isRead is passed through unchanged; on success the whole reply goes to the view, which
        // reads the student list from it.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getExamReadStuList(courseOpenId, openClassId, examId, examTermTimeId, isRead)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanExamStuBase>() {
                    @Override
                    public void onNext(BeanExamStuBase data) {
                        if (data.getCode() == 1) {
                            getView().getExamReadStuListSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void rejectExam(String examStuId) {
        // Only the exam-student id is sent; no other exam ids go with the reject.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .rejectExam(examStuId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1) {
                            getView().rejectExamSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void markingStuExam(String openClassId, String examId, String examTermTimeId, String stuId, String stuEaxmId, double score) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .markingStuExam(openClassId, examId, examTermTimeId, stuEaxmId, stuId, Constant.getUserId(), 2, score)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1) {
                            getView().markingStuExamSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveStuExamQuestionScore(String questionId, float fenshu, String type, String stuId) {
        // The float score is forwarded as given, with no rounding or range check here.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .saveStuExamQuestionScore(questionId, fenshu, type, stuId, 2)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        // A success is silent; only a code other than 1 reaches the user, through
                        // the view's showMessage.
                        if (data.getCode() != 1) {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

}
