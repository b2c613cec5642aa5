/*
 * Sends the student homework requests (preview, submission, per-question saving) and turns each
 * server reply into a view callback. Every method does nothing unless a view is attached, builds
 * the call from the HTTP service with the current user id, passes it through the lifecycle
 * binding, exception and scheduler transformers, and treats reply code 1 as success. Submission is
 * reached through getUnDoQuestionCount: only a successful check there calls stuSubmitHomework with
 * the same arguments. stuSaveHomeworkQuestion differs: it sends a JSON body, is retried through
 * InfiterRetryProcess, and reports nothing to the view on success.
 */
package com.rallevel.webcenter.app.zjy.student.homework.normal;

import com.rallevel.webcenter.bean.StuHomework;
import com.rallevel.webcenter.http.WebHttpService;
import com.rallevel.webcenter.utils.InfiterRetryProcess;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own; the view, its lifecycle and the user id all come from the base class
 * and Constant at the moment each request is made.
 */
public class DoHomeworkPresenter extends BasePresenterImpl<DoHomeworkContract.IView> implements DoHomeworkContract.IPresenter {

    @Override
    public void getHomeworkPreview(String courseOpenId, String openClassId, String homeworkId) {
        // With no view attached the call is dropped silently, so no callback of any kind will
        // arrive.
        if (mView != null){
            // Both preview methods end in getHomeworkPreviewSuccess, so the view cannot tell which
            // request produced a given result.
            RetrofitClient.getInstance().create(WebHttpService.class).getHomeworkPreview(courseOpenId,
                    openClassId, Constant.getUserId(),homeworkId,2)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<StuHomework>() {
                        @Override
                        public void onNext(StuHomework resultBean) {
                            // Code 1 is the only success value; any other code shows the server's
                            // message and skips the success callback.
                            if (resultBean.getCode() == 1){
                                getView().getHomeworkPreviewSuccess(resultBean);
                            }else {
                                getView().showMessage(resultBean.getMsg());
                            }
                        }
                    }));
        }
    }

    @Override
    public void getStuHomeworkPreview(String openClassId, String courseOpenId, String homeworkId, String homeworkStuId) {
        if (mView != null){
            // The service takes courseOpenId before openClassId, while this method's parameters
            // list openClassId first, so callers must follow the method's order, not the
            // service's.
            RetrofitClient.getInstance().create(WebHttpService.class).getStuHomeworkPreview(courseOpenId, openClassId,
                    homeworkId, Constant.getUserId(),homeworkStuId,2)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<StuHomework>() {
                        @Override
                        public void onNext(StuHomework resultBean) {
                            if (resultBean.getCode() == 1){
                                getView().getHomeworkPreviewSuccess(resultBean);
                            }else {
                                getView().showMessage(resultBean.getMsg());
                            }
                        }
                    }));
        }
    }

    @Override
    public void getUnDoQuestionCount(String homeworkStuId, String openClassId, String homeworkId, String homeworkTermTimeId,
                                     String uniqueId, String paperStructUnique, long useTime, int isDraft) {
        if (mView != null){
            // Only uniqueId and the user id are sent in this check; every other parameter is
            // carried unchanged into stuSubmitHomework.
            RetrofitClient.getInstance().create(WebHttpService.class).getUnDoQuestionCount(uniqueId, Constant.getUserId())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                @Override
                public void onNext(BeanBase resultBean) {
                    // A failed check goes to submitError, while a failed submission goes to
                    // showMessage, so the two failure paths reach different view methods.
                    if (resultBean.getCode() == 1){
                        stuSubmitHomework(homeworkStuId, openClassId, homeworkId, homeworkTermTimeId,
                                uniqueId, paperStructUnique, useTime, isDraft);
                    }else {
                        getView().submitError(resultBean.getMsg());
                    }
                }
            }));
        }
    }

    @Override
    public void stuSubmitHomework(String homeworkStuId, String openClassId, String homeworkId, String homeworkTermTimeId,
                                  String uniqueId, String paperStructUnique, long useTime, int isDraft) {
        if (mView != null){
            // Arguments are passed positionally in the service's order: openClassId first, the
            // user id last, with useTime and isDraft forwarded as received.
            RetrofitClient.getInstance().create(WebHttpService.class).stuSubmitHomework(
                    openClassId,
                    homeworkStuId,
                    homeworkId,
                    homeworkTermTimeId,
                    uniqueId,
                    paperStructUnique,
                    useTime,
                    2,
                    isDraft,
                    Constant.getUserId()
            ).compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase resultBean) {
                            if (resultBean.getCode() == 1){
                                // The raw reply object is handed to the view; this presenter reads
                                // nothing from it besides the code.
                                getView().submitSuccess(resultBean);
                            }else {
                                getView().showMessage(resultBean.getMsg());
                            }
                        }
                    }));
        }
    }

    @Override
    public void stuSaveHomeworkQuestion(String paperStuQuestionId, int questionType, String stuAnswer,
                                        String paperStuSubQuestionId, String subQuestionId, float subQuestionScore,
                                        String homeworkId, int ztWay, String courseOpenId) {
        // If a put throws, the stack trace is printed and the request still goes out with whatever
        // keys were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("paperStuQuestionId",paperStuQuestionId);
            jsonObject.put("questionType",questionType);
            jsonObject.put("stuAnswer",stuAnswer);
            jsonObject.put("sourceType",2);
            jsonObject.put("homeworkId",homeworkId);

            // Only question types 8, 9 and 11 send the three sub-question fields; for any other
            // type those arguments are ignored.
            if (questionType == 8 || questionType == 9 || questionType == 11){
                jsonObject.put("paperStuSubQuestionId",paperStuSubQuestionId);
                jsonObject.put("subQuestionId",subQuestionId);
                jsonObject.put("subQuestionScore",subQuestionScore);
            }
            jsonObject.put("ztWay",ztWay);
            jsonObject.put("courseOpenId",courseOpenId);
            jsonObject.put("userId", Constant.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mView != null){
            RetrofitClient.getInstance().create(WebHttpService.class).stuSaveHomeworkQuestion(
                    jsonObject.toString()
            ).compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .retryWhen(new InfiterRetryProcess())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase resultBean) {
                            if (resultBean.getCode() != 1){
                                getView().showMessage(resultBean.getMsg());
                            }
                        }
                    }));
        }
    }
}
