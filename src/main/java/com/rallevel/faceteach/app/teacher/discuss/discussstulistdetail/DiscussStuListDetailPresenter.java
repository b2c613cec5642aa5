package com.rallevel.faceteach.app.teacher.discuss.discussstulistdetail;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussStuListBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DiscussStuListDetailPresenter extends BasePresenterImpl<DiscussStuListDetailContract.View> implements DiscussStuListDetailContract.Presenter {
    @Override
    public void getUnJoinDiscussStuList(String id, int type) {
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .getUnJoinDiscussStuList(id, type)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanDiscussStuListBase>() {
                    @Override
                    public void onNext(BeanDiscussStuListBase beanDiscussStuListBase) {
                        if (beanDiscussStuListBase.getCode() == 1) {
                            getView().getUnJoinDiscussStuListSuccess(beanDiscussStuListBase);
                        } else {
                            getView().showMessage(beanDiscussStuListBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveStuDiscussScore(String id, String useId, String score) {
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .saveStuDiscussScore(Constant.getUserId(), id, useId, score)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            mView.saveStuDiscussScoreSuccess(beanBase);
                        } else {
                            mView.showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
