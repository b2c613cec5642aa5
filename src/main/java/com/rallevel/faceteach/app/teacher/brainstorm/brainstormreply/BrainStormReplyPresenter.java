/*
 * Runs the reply screen's two network calls through the FaceTeachService Retrofit interface:
 * loading student replies and saving a score. Each call applies the shared scheduler, lifecycle
 * and exception transformers, then hands results to a BaseObserver bound to the view. A response
 * with code 1 goes to the view's success callback. Any other code has its message shown instead.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply;

import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class BrainStormReplyPresenter extends BasePresenterImpl<BrainStormReplyContract.View> implements BrainStormReplyContract.Presenter {

    @Override
    public void getBrainStromStuInfo(String id) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getBrainStromStuInfo(id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBrainStormReplyBase>() {
                    @Override
                    public void onNext(BeanBrainStormReplyBase beanBrainStormReplyBase) {
                        // Only code 1 counts as success; otherwise the view gets the message and
                        // the list stays as it was.
                        if (beanBrainStormReplyBase.getCode() == 1) {
                            getView().getBrainStromStuInfoSuccess(beanBrainStormReplyBase);
                        } else {
                            getView().showMessage(beanBrainStormReplyBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveStuStormScore(String stuIds, String mark) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .saveStuStormScore(stuIds, mark)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // When the code is not 1, the popups stay open, because only
                        // saveStuStormScoreSuccess closes them.
                        if (beanBase.getCode() == 1) {
                            getView().saveStuStormScoreSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
