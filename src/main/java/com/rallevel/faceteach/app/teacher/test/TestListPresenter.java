/*
 * Issues the two class-test requests through FaceTeachService and reports back to the view. Each
 * call runs on the schedulers RxUtils supplies, is tied to the view's lifecycle and passes through
 * the shared exception handling before BaseObserver hands the reply to onNext. A reply with code 1
 * goes to the matching success callback; any other code shows the server's message instead.
 */
package com.rallevel.faceteach.app.teacher.test;

import com.rallevel.faceteach.app.teacher.test.bean.BeanTestListBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class TestListPresenter extends BasePresenterImpl<TestListContract.View> implements TestListContract.Presenter{
    @Override
    public void getClassTestList(String courseOpenId,String teacherClassId,int selectionType) {
        // The school id comes from Constant, and the fragment passes the class state as
        // selectionType.
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .getClassTestList(Constant.getSchoolId(), courseOpenId,teacherClassId,selectionType)
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))   //请求与View周期同步
                .compose(RxUtils.exceptionTransformer())    // 异常处理
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanTestListBase>() {
                    @Override
                    public void onNext(BeanTestListBase listBase) {
                        // Code 1 marks success, so a failed load leaves the current list on screen
                        // and only shows a message.
                        if (listBase.getCode() == 1) {
                            getView().getClassTestListSuccess(listBase);
                        }else {
                            getView().showMessage(listBase.getMsg());
                        }

                    }
                }));
    }

    @Override
    public void delClassTest(String quizId,String courseOpenId,String teacherClassId) {
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .delClassTest(quizId, courseOpenId,teacherClassId)
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))   //请求与View周期同步
                .compose(RxUtils.exceptionTransformer())    // 异常处理
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        // On failure the deleted row stays, since only the success path reloads
                        // the list.
                        if (base.getCode() == 1) {
                            getView().delClassTestSuccess(base);
                        }else {
                            getView().showMessage(base.getMsg());
                        }

                    }
                }));
    }
}
