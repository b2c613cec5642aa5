/*
 * Sends a student's class-test requests through the FaceTeachService Retrofit API: load the test
 * with its answer record, save one answer, and submit the whole test. Each method builds a fresh
 * service proxy and passes source type 2. getExam and saveAnswer also pass the logged-in user id.
 * Each request runs through the same chain of lifecycle binding, exception transforming and
 * scheduling. A reply with code 1 goes to the matching success callback of the view, and any other
 * code shows the server's msg through showMessage.
 */
package com.rallevel.faceteach.app.student.exam.answerexam;

import com.rallevel.faceteach.app.student.exam.bean.BeanExamDetailBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

/**
 * Class-test requests of the student (source type 2: a test given in class).
 */
public class AnswerExamPresenter extends BasePresenterImpl<AnswerExamContract.IView> implements AnswerExamContract.IPresenter {
    /**
     * Sent as the last argument of all three requests; the class comment gives its meaning.
     */
    private static final int SOURCE_TYPE = 2;

    /**
     * Asks the shared RetrofitClient for a new proxy on each call; no proxy is kept in a field.
     */
    private FaceTeachService service() {
        return RetrofitClient.getInstance().create(FaceTeachService.class);
    }

    @Override
    public void getExam(String openClassId, String classTestId) {
        // The three compose steps are identical in every request of this class; a new request
        // should use the same chain.
        service().getAndSaveStuAnswerRecord(openClassId, classTestId, GlobalVariables.getUserId(), SOURCE_TYPE)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanExamDetailBase>() {
                    @Override
                    public void onNext(BeanExamDetailBase data) {
                        // Only code 1 counts as success; every other code is shown as the server's
                        // message and getExamSuccess is not called.
                        if (data.getCode() == 1) {
                            getView().getExamSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveAnswer(int index, String openClassId, String classTestId, String classTestStuId,
                           String questionId, String testStuQuesId, String answer) {
        // index is never sent to the server; it only comes back through saveAnswerSuccess so the
        // view knows which question was saved.
        service().updateTestStuQues(openClassId, classTestId, classTestStuId, GlobalVariables.getUserId(),
                questionId, testStuQuesId, answer, SOURCE_TYPE)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1) {
                            getView().saveAnswerSuccess(index);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void submit(String classTestStuId, String useTime) {
        // useTime is forwarded as the caller's string, with no parsing or formatting here.
        service().submitClassTestStu(classTestStuId, useTime, SOURCE_TYPE)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1) {
                            // The whole reply reaches the view, so it can read msg or other fields
                            // after submitting.
                            getView().submitSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
