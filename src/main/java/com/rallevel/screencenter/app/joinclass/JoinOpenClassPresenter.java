/*
 * Sends a class invite code to the server and turns the reply into a call on the bound view. The
 * request carries the code, the current user id from Constant and the fixed value 2. It then
 * passes through three RxUtils transformers before BaseObserver, which also gets the view, hands
 * the parsed BeanBase to the onNext handler. Result codes 1 and 2 go to two different view
 * callbacks, and any other code shows the server message.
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

public class JoinOpenClassPresenter extends BasePresenterImpl<JoinOpenClassContract.View>
        implements JoinOpenClassContract.Presenter {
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
                        // Example: a reply with code 1 calls stuJoinOpenClassByCodeSuccess and
                        // code 2 calls the second callback, while code 0 or -1 falls through to
                        // showMessage with the reply's msg.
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
