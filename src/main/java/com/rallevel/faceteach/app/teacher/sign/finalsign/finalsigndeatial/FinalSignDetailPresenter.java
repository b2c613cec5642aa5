/*
 * Sends the fragment's three requests through FaceTeachService and returns the results to the
 * view. Each call runs through the same three RxUtils transformers, including one bound to the
 * view's lifecycle, and then subscribes a BaseObserver that wraps the view. A reply code of 1
 * counts as success and goes to the matching view callback. Any other code shows the server's
 * message instead.
 */
package com.rallevel.faceteach.app.teacher.sign.finalsign.finalsigndeatial;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class FinalSignDetailPresenter extends BasePresenterImpl<FinalSignDetailContract.View> implements FinalSignDetailContract.presenter{
    @Override
    public void changeSignType(String signType) {
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .changeSignType(signType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().changeSignTypeSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getCheckStuInfo(String signId, String openClassId) {
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .getCheckStuInfo(signId, openClassId, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanStuSignInfoBase>() {
                    @Override
                    public void onNext(BeanStuSignInfoBase beanStuSignInfoBase) {
                        if (beanStuSignInfoBase.getCode() == 1) {
                            getView().getCheckStuInfoSuccess(beanStuSignInfoBase);
                        } else {
                            getView().showMessage(beanStuSignInfoBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveSignStuScore(String signId, String signStuIds, String toString) {
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .saveSignStuScore(signId, signStuIds, toString)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1){
                            getView().saveSignStuScoreSuccess(beanBase);
                        }else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
