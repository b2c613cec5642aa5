/*
 * Fetches sign statistics over Retrofit and routes the outcome to the view. Each call creates the
 * service from the shared RetrofitClient instance and composes the framework's scheduler,
 * lifecycle-binding and exception transformers. The result then goes to a BaseObserver that holds
 * the current view. A response code of 1 counts as success; any other code sends the server's
 * message to showMessage.
 */
package com.rallevel.faceteach.app.teacher.sign.signstatis;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignStatisticsBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class SignStatisticsPresenter extends BasePresenterImpl<SignStatisticsContract.View> implements SignStatisticsContract.Presenter {
    @Override
    public void signStatis(String courseOpenId, String id, String signId) {
        FaceTeachService service = RetrofitClient.getInstance().create(FaceTeachService.class);
        // The lifecycle transformer ties the request to getLifeCycle(), so the subscription
        // follows the view's lifecycle rather than running on its own.
        service.signStatis(courseOpenId, id, signId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanSignStatisticsBase>(getView(), new ObserverOnNext<BeanSignStatisticsBase>() {
                    @Override
                    public void onNext(BeanSignStatisticsBase beanSignStatisticsBase) {
                        // Only code 1 reaches signStatisticsSuccess. Any other code goes to
                        // showMessage, which in SignStatisticsFragment has an empty body, so the
                        // chart simply stays empty.
                        if (beanSignStatisticsBase.getCode() == 1) {
                            getView().signStatisticsSuccess(beanSignStatisticsBase);
                        } else {
                            getView().showMessage(beanSignStatisticsBase.getMsg());
                        }
                    }
                }));
    }
}
