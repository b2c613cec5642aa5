/*
 * Loads the student homework list over Retrofit and routes the result to the view. The request is
 * tied to the view's lifecycle, errors pass through the exception transformer, and the threads
 * come from the scheduler transformer. A code of 1 delivers the bean to the view; any other code
 * shows the response message.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.student;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class HomeworkListPresenter extends BasePresenterImpl<HomeworkListContract.View> implements HomeworkListContract.Presenter {


    @Override
    public void getHomeworkList(String courseOpenId, String openClassId) {
        // Uses the current user's id from Constant as the third argument.
        RetrofitClient.getInstance()
                .create(ZjyHttpService.class)
                // the service takes the class id before the course id
                .getHomeworkList(openClassId, courseOpenId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanStuListHomeworkBase>() {
                    @Override
                    public void onNext(BeanStuListHomeworkBase bean) {
                        // Any code other than 1 is shown as a message, and the list is left as it
                        // was.
                        if (bean.getCode() == 1) {
                            getView().getHomeworkListSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }


}
