package com.rallevel.faceteach.app.teacher.discuss.discussstulist;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussStuListBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DiscussStuListPresenter extends BasePresenterImpl<DiscussStuListContract.View> implements DiscussStuListContract.Presenter{


    @Override
    public void getJoinDiscussStuList(String id) {
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .getUnJoinDiscussStuList(id,1)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanDiscussStuListBase>() {
                    @Override
                    public void onNext(BeanDiscussStuListBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            mView.getJoinDiscussStuListSuccess(beanBase);
                        } else {
                            mView.showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getUnJoinDiscussStuList(String id) {
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .getUnJoinDiscussStuList(id, 0)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanDiscussStuListBase>() {
                    @Override
                    public void onNext(BeanDiscussStuListBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().getUnJoinDiscussStuListSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }


}
