/*
 * Submits a student's class invite code with the current user id and the fixed value 2, and turns
 * the server reply into a view call. JoinOpenClassPresenter builds the same request chain and
 * dispatch, but this one reports to StuJoinOpenClassContract.View, which StuJoinOpenClassFragment
 * implements. BaseObserver receives the view along with the onNext handler, so the handler here
 * sees only a parsed BeanBase.
 */
package com.rallevel.screencenter.app.joinclass;

import com.rallevel.screencenter.http.ScrHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class StuJoinOpenClassPresenter extends BasePresenterImpl<StuJoinOpenClassContract.View>
        implements StuJoinOpenClassContract.Presenter {
    @Override
    public void stuJoinOpenClassByCode(String code) {
        RetrofitClient.getInstance().create(ScrHttpService.class)
                .joinOpenClassByCode(code, Constant.getUserId(),2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // With code 1 the fragment stays open with a toast, with code 2 it shows a
                        // toast and backs out, and any other code shows the server's msg.
                        if (beanBase.getCode()==1){
                            getView().stuJoinOpenClassByCodeSuccess(beanBase);
                        } else if (beanBase.getCode()==2){
                            getView().stuJoinOpenClassByCodeSecondSuccess(beanBase);
                        }else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
