/*
 * Sends the add-sign request through the Retrofit service and returns the response to the view
 * according to its code.
 */
package com.rallevel.faceteach.app.teacher.sign.addsign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanAddSignInfoBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddSignPresenter extends BasePresenterImpl<AddSignContract.View> implements AddSignContract.Presenter {

    @Override
    public void addSign(String info) {
        // Applies the scheduling, lifecycle-binding and exception transformers in that order
        // before BaseObserver, which is handed the view, receives the result.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .addSign(info)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanAddSignInfoBase>(getView(), new ObserverOnNext<BeanAddSignInfoBase>() {
                    @Override
                    public void onNext(BeanAddSignInfoBase bean) {
                        // Only code 1 counts as success; any other code shows the server's msg
                        // text instead, and the view stays on the form.
                        if (bean.getCode() ==1){
                            getView().addSignSuccess(bean);
                        }else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
