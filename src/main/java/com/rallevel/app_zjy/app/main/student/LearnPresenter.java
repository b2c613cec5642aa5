/*
 * Requests the current user's courses for a pass flag and reports the result to the bound view.
 */
package com.rallevel.app_zjy.app.main.student;

import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class LearnPresenter extends BasePresenterImpl<LearnContract.View> implements LearnContract.Presenter {


    @Override
    public void getCourseList(int isPass) {
        // The transformers switch threads, map errors and tie the request to the lifecycle before
        // retryWhen, which resubscribes to that whole chain whenever it decides to retry.
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getCourseList(Constant.getUserId(), isPass)
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   // 异常处理
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .retryWhen(new RetryWhenProcess())
                .subscribe(new BaseObserver<BeanStuCourseBase>(getView(), beanWorkStateBase -> {
                    // A code of 1 counts as success and delivers the list. Any other code sends
                    // the server's msg to showMessage instead, so code 0 with a message shows that
                    // message.
                    if (beanWorkStateBase.getCode() == 1) {
                        getView().getCourseListSuccess(beanWorkStateBase);
                    } else {
                        getView().showMessage(beanWorkStateBase.getMsg());
                    }
                }));
    }
}
