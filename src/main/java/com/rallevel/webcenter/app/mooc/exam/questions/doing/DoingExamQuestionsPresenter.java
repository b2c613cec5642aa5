/*
 * Sends the fragment's server requests through RetrofitClient: creating the work record, fetching
 * the paper, and submitting homework or an exam. Each request is bound to the view's lifecycle,
 * passes through the shared exception and scheduler transformers, and treats code 1 as success. On
 * success it calls the matching view callback; otherwise it shows the server message. Only the
 * question fetch uses BaseObserver; the other three use ProgressObserver.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.doing;

import com.rallevel.webcenter.bean.homework.BeanExamWork;
import com.rallevel.webcenter.bean.homework.BeanMoocQuestionList;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DoingExamQuestionsPresenter extends BasePresenterImpl<DoingExamQuestionsContract.View> implements DoingExamQuestionsContract.Presenter {


    /**
     * Called from initStudentWorkExamRecordSuccess once the work record exists; on success the
     * view builds its pages.
     */
    @Override
    public void getWorkExamQuestion(String courseId, String resId) {
        //试题信息
        RetrofitClient.getInstance().create(WebHttpService.class)
                .workExamPreview(2, courseId, resId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), (BeanMoocQuestionList list) -> {
                    if (list.getCode() == 1) {
                        getView().getWorkExamQuestionSuccess(list);
                    } else {
                       getView().showMessage(list.getMsg());
                    }
                }));

    }

    /**
     * time is the elapsed time supplied by the caller; scope is passed unchanged to workExamSave.
     */
    @Override
    public void submitHomework(String courseOpenId, String uniqueId, String resId, int scope, long time) {
        //作业提交
        RetrofitClient.getInstance().create(WebHttpService.class)
                .workExamSave(2, courseOpenId, uniqueId, resId, scope, time, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanExamWork>(getLifeCycle(), getView(), json -> {
                    if (json.getCode() == 1) {
                        getView().submitHomeworkSuccess(json);
                    } else {
                        getView().showMessage(json.getMsg());
                    }
                }));

    }

    /**
     * Used by the countdown at zero, with the full exam length in seconds as time.
     */
    @Override
    public void submitExam(String courseOpenId, String uniqueId, String resId, long time) {
        //考试提交作业
        RetrofitClient.getInstance().create(WebHttpService.class)
                .onlineExamSave(2, Constant.getUserId(), uniqueId, courseOpenId, resId, time)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanExamWork>(getLifeCycle(), getView(), json -> {
                    if (json.getCode() == 1) {
                        getView().submitExamSuccess(json);
                    } else {
                        getView().showMessage(json.getMsg());
                    }
                }));

    }

    /**
     * First request of a session, started by the view's loading page; its result holds the unique
     * id that later saves and submits use.
     */
    @Override
    public void initStudentWorkExamRecord(String courseId, int type, String resId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .addStudentWorkExamRecord(2,
                        courseId , resId , type , Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanExamWork>(getLifeCycle(), getView(), json -> {
                    if (json.getCode() == 1) {
                        getView().initStudentWorkExamRecordSuccess(json);
                    } else {
                        getView().showMessage(json.getMsg());
                    }
                }));
    }

}
