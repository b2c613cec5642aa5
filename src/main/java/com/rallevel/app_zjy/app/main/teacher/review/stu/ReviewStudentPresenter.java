/*
 * Turns the fragment's load, approve and ignore requests into HTTP calls and routes each reply
 * back to the view. Every method returns early when no view is attached and sends the user id from
 * Constant with the request. Each call runs through the shared RxUtils scheduler, lifecycle and
 * exception transformers. A reply code of 1 goes to the matching success callback, and any other
 * code goes to showMessage with the server's msg.
 */
package com.rallevel.app_zjy.app.main.teacher.review.stu;

import com.rallevel.app_zjy.app.main.teacher.review.BeanReviewStudentBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

@SuppressWarnings("all")
public class ReviewStudentPresenter extends BasePresenterImpl<ReviewStudentContract.IView> implements ReviewStudentContract.IPresenter {
    @Override
    public void getRegStuByClass(String condition) {
        // condition is the raw search text and is null when a reload happens before the user has
        // typed.
        if (mView == null) return;
        // The user id is the first argument here but the second in the audit and ignore calls.
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getRegStuByClass(Constant.getUserId(), condition)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), bean -> {
                    if (bean.getCode() == 1) {
                        getView().getRegStuByClassSuccess(bean);
                    } else {
                        // A non-success reply goes to showMessage, which in the fragment also
                        // closes any progress dialog.
                        getView().showMessage(bean.getMsg());
                    }
                }));
    }

    @Override
    public void auditsClassStu(String stuId) {
        // stuId is the comma-joined string built by the fragment, such as "12,34", sent as one
        // argument before the user id.
        if (mView == null) return;
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .auditsClassStu(stuId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().auditsClssStuSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void ignoreClassStu(String stuId) {
        // Same as auditsClassStu except for the endpoint and the success callback.
        if (mView == null) return;
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .ignoreClassStu(stuId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().ignoreClssStuSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
