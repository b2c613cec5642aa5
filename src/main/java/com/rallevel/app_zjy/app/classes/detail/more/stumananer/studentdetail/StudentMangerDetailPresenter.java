/*
 * Sends the password reset request for one student in the current school and passes the outcome to
 * the view. The call is tied to the presenter's lifecycle, has its errors converted by the
 * exception transformer, and runs on the schedulers from RxUtils. BaseObserver is given the view,
 * and onNext splits replies by code.
 */
package com.rallevel.app_zjy.app.classes.detail.more.stumananer.studentdetail;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class StudentMangerDetailPresenter extends BasePresenterImpl<StudentMangerDetailContract.View> implements StudentMangerDetailContract.Presenter {
    @Override
    public void resetStuPassword(String stuId) {
        // The school id is read from Constant at call time; only the student id comes from the
        // caller.
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .resetStuPassword(Constant.getSchoolId(), stuId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Only code 1 counts as success. Other codes only show the message; the
                        // view closes the waiting dialog when the request ends.
                        if (beanBase.getCode() == 1) {
                            // The view then closes the progress dialog and shows the response
                            // message in its own dialog.
                            getView().resetStuPasswordSuccess(beanBase);
                        } else {
                            // No dialog is opened here; the message appears as a toast through the
                            // fragment's showMessage.
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
