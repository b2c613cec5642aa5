/*
 * Sends the two ask-end network requests through the shared Retrofit FaceTeachService and routes
 * each reply to the view. Both chains apply the RxUtils scheduler, lifecycle-binding and exception
 * transformers before BaseObserver receives the result. A reply with code 1 goes to the matching
 * success callback, and any other code only shows the server message.
 */
package com.rallevel.faceteach.app.teacher.ask.askend;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AskEndPresenter extends BasePresenterImpl<AskEndContract.View> implements AskEndContract.Presenter {
    @Override
    public void getStuAskedList(String askId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getStuAskedList(askId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanStuAskListBase>() {
                    @Override
                    public void onNext(BeanStuAskListBase bean) {
                        // Code 1 is the only success value; the whole bean is handed over so the
                        // view can read its data list.
                        if (bean.getCode() == 1) {
                            getView().getStuAskedListSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveStuAskScore(String value, String id, String mAskId) {
        // The score value, the student record id and the ask id are sent together with a constant
        // 2 as the fourth argument.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .saveStuAskScore(value, id, mAskId, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        // On success the view reloads the list; on failure only the message is
                        // shown and the list stays as it was.
                        if (bean.getCode() == 1) {
                            getView().saveStuAskScoreSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
