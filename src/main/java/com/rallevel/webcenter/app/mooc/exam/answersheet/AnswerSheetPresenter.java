/*
 * Sends the answer sheet to the server through one of two Retrofit calls and reports the outcome
 * to the view. Both chains apply the shared scheduler, lifecycle-binding and exception
 * transformers in that order. A progress observer then runs the callback: code 1 counts as success
 * and calls submitSuccess, and any other code shows the server's message instead. Only the
 * homework path also posts a directory-refresh event before reporting success.
 */
package com.rallevel.webcenter.app.mooc.exam.answersheet;

import com.rallevel.webcenter.bean.homework.BeanExamWork;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class AnswerSheetPresenter extends BasePresenterImpl<AnswerSheetContract.IView> implements AnswerSheetContract.IPresenter
{

    @Override
    public void submitHomework(@NotNull String courseOpenId, @NotNull String uniqueId, @NotNull String workExamId, @NotNull int workExamType, long userTime)
    {
        // Argument order differs from onlineExamSave: here the course id comes before the unique
        // id, and the user id is passed last.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .workExamSave(2, courseOpenId, uniqueId, workExamId, workExamType, userTime, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<BeanExamWork>(getLifeCycle(), getView(), examWork -> {
                    // The refresh event goes out before submitSuccess, which pops the sheet, so
                    // listeners update the directory before the user returns to it.
                    if (examWork.getCode() == 1)
                    {

                        MessageEvent event = new MessageEvent();
                        event.setKey("ykt_refresh_directory_list");
                        EventBus.getDefault().post(event);

                        getView().submitSuccess(examWork.getMsg());
                    } else
                    {
                        getView().showMessage(examWork.getMsg());
                    }

                }));
    }

    @Override
    public void submitExam(@NotNull String courseOpenId, @NotNull String uniqueId, @NotNull String workExamId, long userTime)
    {
        // Here the user id comes first, followed by the unique id and then the course id, unlike
        // the homework call.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .onlineExamSave(2, Constant.getUserId(), uniqueId, courseOpenId, workExamId, userTime)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<BeanExamWork>(getLifeCycle(), getView(), examWork -> {
                    // This path posts no refresh event, so only the exit event sent from
                    // submitSuccess reaches other pages.
                    if (examWork.getCode() == 1)
                    {
                        getView().submitSuccess(examWork.getMsg());
                    } else
                    {
                        getView().showMessage(examWork.getMsg());
                    }

                }));
    }
}
