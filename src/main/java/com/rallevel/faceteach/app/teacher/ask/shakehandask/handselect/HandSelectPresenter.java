/*
 * Presenter for a student-selection view that fetches the full list of askable students and saves
 * a quiz selection through the Retrofit service, reporting each result to the attached view. Both
 * requests follow the same chain: build the service from the shared RetrofitClient, apply the
 * RxUtils schedulers, bind the subscription to the presenter's lifecycle, map errors, then pass
 * the response to a BaseObserver wrapping the view. A response code of 1 goes to the view's
 * success callback, and any other code shows the server message instead.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.handselect;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanAllAskStuListBase;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanSaveQuizStuBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class HandSelectPresenter extends BasePresenterImpl<HandSelectContract.View> implements HandSelectContract.Presenter {

    @Override
    public void getAllAskStuList(String ykt_id, String classId, String schoolId, String userId, String roomId, String courseId) {
        // A service instance is created from the shared client on every call, and the six ids are
        // passed to the request in the order given.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getAllAskStuList(ykt_id,classId,schoolId,userId,roomId,courseId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanAllAskStuListBase>() {
                    @Override
                    public void onNext(BeanAllAskStuListBase beanAllAskStuListBase) {
                        // Only code 1 counts as success; every other code, including failures the
                        // server reports in a normal response, ends at showMessage with the
                        // server's message text.
                        if (beanAllAskStuListBase.getCode()==1){
                            getView().getAllAskStuListSuccess(beanAllAskStuListBase);
                        }else {
                            getView().showMessage(beanAllAskStuListBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveQuizStu(String ykt_id, int quiz_status, String stu_ids, int num) {
        // Sends the four caller arguments plus a fixed fifth value of 2 that callers cannot
        // change; the shake screen's presenter sends the same constant.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .saveQuizStu(ykt_id,quiz_status,stu_ids,num,2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanSaveQuizStuBase>() {
                    @Override
                    public void onNext(BeanSaveQuizStuBase beanSaveQuizStuBase) {
                        // As with the student list, code 1 is the only success value, and any
                        // other code goes to the view as a message.
                        if (beanSaveQuizStuBase.getCode()==1){
                            getView().saveQuizStuSuccess(beanSaveQuizStuBase);
                        }else {
                            getView().showMessage(beanSaveQuizStuBase.getMsg());
                        }
                    }
                }));
    }
}
