/*
 * Sends the entered code with the current user id and a fixed value of 2 to joinOpenClassByCode,
 * running on RxUtils schedulers and tied to the view's lifecycle. The reply code picks the view
 * call: 1 and 2 select the two success callbacks, and anything else shows the server message.
 */
package com.rallevel.app_zjy.app.main.student.joinclass;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class StuJoinOpenClassPresenter extends BasePresenterImpl<StuJoinOpenClassContract.View> implements StuJoinOpenClassContract.Presenter {


    @Override
    public void stuJoinOpenClassByCode(String course_join_code) {
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .joinOpenClassByCode(course_join_code, Constant.getUserId(), 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase result) {
                        // For example, a reply with code 0 falls to the else branch, and only its
                        // msg is passed to showMessage.
                        if (result.getCode() == 1) {
                            getView().stuJoinOpenClassByCodeSuccess(result);
                        } else if (result.getCode() == 2) {
                            getView().stuJoinOpenClassByCodeSecondSuccess(result);
                        } else {
                            getView().showMessage(result.getMsg());
                        }
                    }
                }));
    }
}
