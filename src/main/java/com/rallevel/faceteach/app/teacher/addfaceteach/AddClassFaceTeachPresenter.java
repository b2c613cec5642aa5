/*
 * Posts the JSON body built by a fragment to FaceTeachService.addFaceTeach, bound to the view's
 * lifecycle, and reports the outcome back to the view.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddClassFaceTeachPresenter extends BasePresenterImpl<AddClassFaceTeachContract.View>
        implements AddClassFaceTeachContract.Presenter {


    @Override
    public void addFaceTeach(String jsonString) {
        // Skips the request entirely when no view is attached.
        if (mView!=null){
            // The reply is delivered through ProgressObserver, which receives the lifecycle and
            // the view along with the onNext handler.
            RetrofitClient.getInstance().create(FaceTeachService.class).addFaceTeach(jsonString)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase bean) {
                            // Only code 1 counts as success and calls addFaceTeachSuccess; any
                            // other code shows the server's message instead.
                            if (bean.getCode() == 1) {
                                getView().addFaceTeachSuccess(bean);
                            }else {
                                getView().showMessage(bean.getMsg());
                            }
                        }
                    }));
        }
    }


}
