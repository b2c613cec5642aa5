/*
 * Fetches a sign session's student sign info through FaceTeachService and hands it to the view.
 * The request runs through scheduler, lifecycle and exception transformers before a BaseObserver
 * built with the view receives it.
 */
package com.rallevel.faceteach.app.teacher.sign.finalsign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class FinalSignPresenter extends BasePresenterImpl<FinalSignContract.View>
        implements FinalSignContract.presenter {

    @Override
    public void getCheckStuInfo(String signId, String openClassId) {
        // The third argument is fixed at 2 for every call.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getCheckStuInfo(signId, openClassId, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanStuSignInfoBase>() {
                    @Override
                    public void onNext(BeanStuSignInfoBase bean) {
                        // Code 1 counts as success and passes the whole bean to the view; any
                        // other code shows the server message instead of updating the tabs.
                        if (bean.getCode() == 1) {
                            getView().getCheckStuInfoSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

}
