/*
 * Sends the two brainstorm requests through a service built from the shared RetrofitClient and
 * routes the answers to the view. Each chain switches schedulers, binds to the lifecycle, maps
 * errors and hands the result to a BaseObserver built with the view. A code of 1 counts as
 * success; any other code shows the server's message instead.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.inbrainstorm;

import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class InBrainStormPresenter extends BasePresenterImpl<InBrainStormContract.View> implements InBrainStormContract.Presenter  {
    @Override
    public void closeBrainStorm(String brainStormId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .closeBrainStorm(brainStormId)
                .compose(RxUtils.<BeanBase> schedulersTransformer())
                .compose(RxUtils.<BeanBase> bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.<BeanBase> exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        // Only code 1 reaches closeBrainStormSuccess and closes the screen; other
                        // codes keep the brainstorm screen open and show the message.
                        if (bean.getCode() == 1) {
                            getView().closeBrainStormSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * Called by the fragment's timer and its refresh button; each successful answer replaces the
     * shown counts and adds any new names.
     */
    @Override
    public void getBrainStromStuInfo(String brainStormId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getBrainStromStuInfo(brainStormId)
                .compose(RxUtils.<BeanBrainStormReplyBase> schedulersTransformer())
                .compose(RxUtils.<BeanBrainStormReplyBase> bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.<BeanBrainStormReplyBase> exceptionTransformer())
                .subscribe(new BaseObserver<BeanBrainStormReplyBase>(getView(), new ObserverOnNext<BeanBrainStormReplyBase>() {
                    @Override
                    public void onNext(BeanBrainStormReplyBase bean) {
                        if (bean.getCode() == 1) {
                            getView().getBrainStormStuInfoSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
