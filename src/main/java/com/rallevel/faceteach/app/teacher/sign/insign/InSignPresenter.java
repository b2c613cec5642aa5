/*
 * Sends the close-sign-in and status requests through the Retrofit FaceTeachService and reports
 * the results to the attached view. Both requests run on RxUtils schedulers, are bound to the
 * presenter's lifecycle and pass through the shared exception transformer before a BaseObserver
 * receives them. A response code of 1 counts as success; any other code shows the server's
 * message.
 */
package com.rallevel.faceteach.app.teacher.sign.insign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class InSignPresenter extends BasePresenterImpl<InSignContract.View> implements InSignContract.presenter {
    @Override
    public void closeSign(String taskId) {
        // Sends taskId with the constant 2. On success the view moves to the final-sign screen.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .closeSign(taskId,2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() ==1){
                            getView().closeSignSuccess(beanBase);
                        }else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getCheckStuInfo(String signId, String teacherId) {
        // Sends signId and teacherId with the constant 2. The fragment calls this on each polling
        // tick and on manual refresh, so responses can arrive repeatedly.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getCheckStuInfo(signId,teacherId, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanStuSignInfoBase>() {
                    @Override
                    public void onNext(BeanStuSignInfoBase beanStuSignInfoBase) {
                        if (beanStuSignInfoBase.getCode() ==1){
                            getView().getCheckStuInfoSuccess(beanStuSignInfoBase);
                        }else {
                            getView().showMessage(beanStuSignInfoBase.getMsg());
                        }
                    }
                }));
    }
}
