/*
 * Runs the four time-settings requests through the shared Retrofit service and routes their
 * results to the view. Each method builds the same Rx chain of thread scheduling, error conversion
 * and lifecycle binding, then subscribes a BaseObserver tied to the view. A response with code 1
 * goes to the matching success callback; any other code sends the server message to showMessage,
 * which on the fragment also dismisses the progress dialog.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.settime;

import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanExamTimeInfoBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanHomeworkTimeInfoBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class SaveTimeInfoPresenter extends BasePresenterImpl<SaveTimeInfoContract.View> implements SaveTimeInfoContract.Presenter {

    @Override
    public void getHomeworkTimeInfo(String openClassId, String homeworkId, String homeworkTermtimeId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getHomeworkTimeInfo(openClassId, homeworkId, homeworkTermtimeId)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .compose(RxUtils.bindToLifecycle(getLifeCycle())) //请求与View周期同步
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanHomeworkTimeInfoBase>() {
                    @Override
                    public void onNext(BeanHomeworkTimeInfoBase data) {
                        // Only code 1 counts as success; every other code is shown to the user as
                        // the server's message.
                        if (data.getCode() == 1) {
                            getView().getHomeworkTimeInfoSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveHomeworkTimeInfo(String jsonStr) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .saveHomeworkTimeInfo(jsonStr)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .compose(RxUtils.bindToLifecycle(getLifeCycle())) //请求与View周期同步
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1) {
                            getView().saveHomeworkTimeInfoSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getExamTimeInfo(String openClassId, String examId, String examTermtimeId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getExamTimeInfo(openClassId, examId, examTermtimeId)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .compose(RxUtils.bindToLifecycle(getLifeCycle())) //请求与View周期同步
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanExamTimeInfoBase>() {
                    @Override
                    public void onNext(BeanExamTimeInfoBase data) {
                        if (data.getCode() == 1) {
                            getView().getExamTimeInfoSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveExamTimeInfo(String jsonStr) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .saveExamTimeInfo(jsonStr)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .compose(RxUtils.bindToLifecycle(getLifeCycle())) //请求与View周期同步
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        // Transport errors never reach this onNext; after the exception
                        // transformer they are left to BaseObserver.
                        if (data.getCode() == 1) {
                            getView().saveExamTimeInfoSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));

    }
}
