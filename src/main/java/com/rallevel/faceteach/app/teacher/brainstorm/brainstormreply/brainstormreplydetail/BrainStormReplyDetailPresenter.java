/*
 * Sends one reply's score to the server through FaceTeachService and routes the server's answer
 * back to the detail view.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormreplydetail;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class BrainStormReplyDetailPresenter extends BasePresenterImpl<BrainStormReplyDetailContract.View> implements BrainStormReplyDetailContract.Presenter {

    @Override
    public void saveStuStormScore(String stormId,String score) {
        // The request runs on the threads set by schedulersTransformer and is tied to the
        // presenter's lifecycle. It then passes through exceptionTransformer before BaseObserver,
        // which also receives the view, sees the result.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .saveStuStormScore(stormId,score).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle())).compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanBase>(){

                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Code 1 counts as success. Any other code shows the server's message
                        // instead.
                        if (beanBase.getCode() == 1) {
                            getView().saveStuStormScoreSuccess(beanBase);
                        }else{
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
