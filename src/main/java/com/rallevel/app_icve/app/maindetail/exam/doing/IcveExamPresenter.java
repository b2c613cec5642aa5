/*
 * Fetches an exam's questions, either for answering or for reviewing errors, and submits answers.
 * Each call uses the same Retrofit chain: bound to the presenter lifecycle, exceptions mapped,
 * schedulers switched, and results delivered to the attached view through a BaseObserver. Every
 * request sends the current user id together with the caller's sid. A response code of 1 counts as
 * success; any other code shows the server message on the view. The two fetch methods add one to
 * each question's number before passing the bean on.
 */
package com.rallevel.app_icve.app.maindetail.exam.doing;

import com.rallevel.app_icve.app.maindetail.exam.BeanIcveExam;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.Nullable;

public class IcveExamPresenter extends BasePresenterImpl<IcveExamContract.IIcveExamView> implements IcveExamContract.IIcveExamPresenter {
    @Override
    public void getErrorAalysis(@Nullable String sid) {
        // The error-review response is reshaped in place before the view receives it, so the view
        // sees the shifted numbers and the filled-in correct-answer text.
        RetrofitClient.getInstance().create(IcveService.class)
                .errorAalysis(Constant.getUserId(),sid)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanIcveExam>(getView(), new ObserverOnNext<BeanIcveExam>() {
                    @Override
                    public void onNext(BeanIcveExam bean) {
                        if (bean.getCode() == 1) {
                            for (BeanIcveExam.IcveExamDetail icveExamDetail : bean.getList()) {
                                // Every question number goes up by one; for example, a server num
                                // of 0 reaches the view as 1.
                                icveExamDetail.setNum(icveExamDetail.getNum() + 1);
                                // For type 4 questions, replaceAll swaps every "1" for 正确
                                // ("correct") and every "2" for 错误 ("wrong") in the answer text,
                                // so "1" becomes 正确. A multi-digit answer such as "12" would
                                // become 正确错误.
                                if (icveExamDetail.getType() == 4) {
                                    icveExamDetail.setCorrectAnswer(icveExamDetail.getAnswer().toString().replaceAll("1", "正确")
                                            .replaceAll("2", "错误"));
                                } else {
                                    icveExamDetail.setCorrectAnswer(icveExamDetail.getAnswer().toString());
                                }
                                // Only the error-review path sets display to true; getTest leaves
                                // the flag as the server sent it.
                                icveExamDetail.setDisplay(true);
                            }
                            getView().getErrorAalysisSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));

    }

    @Override
    public void getTest(@Nullable String sid) {
        RetrofitClient.getInstance().create(IcveService.class)
                .getTest(Constant.getUserId(),sid)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanIcveExam>(getView(), new ObserverOnNext<BeanIcveExam>() {
                    @Override
                    public void onNext(BeanIcveExam bean) {
                        if (bean.getCode() == 1) {
                            for (BeanIcveExam.IcveExamDetail icveExamDetail : bean.getList()) {
                                // Same one-up renumbering as the error-review path, but here the
                                // answers are not rewritten.
                                icveExamDetail.setNum(icveExamDetail.getNum() + 1);
                            }
                            getView().getTestSuccess(bean);

                        } else {
                            // Appending "" makes the argument a non-null String; a missing message
                            // arrives as the text "null".
                            getView().showMessage(bean.getMsg() + "");
                        }
                    }
                }));
    }

    @Override
    public void submitTest(@Nullable String submitAnswer, @Nullable String sid) {
        RetrofitClient.getInstance().create(IcveService.class)
                .submitTest(Constant.getUserId(),sid,submitAnswer)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            // The refresh event keyed "ykt_refresh_directory_list" goes out on the
                            // default EventBus before the view is told, so any subscriber to that
                            // key can reload its list once the submission succeeds.
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setKey("ykt_refresh_directory_list");
                            EventBus.getDefault().post(messageEvent);
                            getView().submitTestSuccess();
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
