/*
 * Sends three teacher-side ask requests through FaceTeachService and routes each reply to
 * ShakeHandContract.View. Every method builds the service from the RetrofitClient singleton,
 * chains the same three RxUtils transformers, and subscribes with a BaseObserver that wraps an
 * ObserverOnNext. A reply whose code is 1 goes to the matching success callback with the whole
 * bean; any other code shows the reply's msg through showMessage. The methods share no state, so
 * they may be called in any order.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ShakeHandPresenter extends BasePresenterImpl<ShakeHandContract.View> implements ShakeHandContract.Presenter {

    @Override
    public void getStuAskedList(String id) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getStuAskedList(id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanStuAskListBase>() {
                    @Override
                    public void onNext(BeanStuAskListBase base) {
                        // Code 1 is the only value treated as success; for example, code 0 shows
                        // base.getMsg() and never reaches getStuAskedListSuccess.
                        if (base.getCode() == 1) {
                            getView().getStuAskedListSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));

    }

    /**
     * Ends the ask with the given id; the BeanBase reply is read here only for its code and msg.
     */
    @Override
    public void overAsk(String id) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .overAsk(id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            getView().overAskSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
    /**
     * scoreStr is forwarded as text without parsing or checks, so any format rule lies with the
     * service.
     */
    @Override
    public void saveStuAskScore(String id, String stuId,String scoreStr) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .saveStuAskScore(id,stuId,scoreStr,2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            getView().saveStuAskScoreSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
}
