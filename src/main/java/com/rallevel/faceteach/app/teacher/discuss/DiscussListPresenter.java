/*
 * Turns the two screen requests into FaceTeachService calls and reports the outcome to the view.
 * Each call is built from the shared RetrofitClient, tied to the presenter's lifecycle, passed
 * through RxUtils' exception and scheduler transformers, and subscribed with a BaseObserver. A
 * response with code 1 goes to the matching success callback; any other code sends its message to
 * showMessage.
 */
package com.rallevel.faceteach.app.teacher.discuss;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussListBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DiscussListPresenter extends BasePresenterImpl<DiscussListContract.View>
        implements DiscussListContract.Presenter {

    @Override
    public void getDiscussList(String id, String classState) {

        RetrofitClient
                .getInstance()
                .create(FaceTeachService.class)
                .getDiscussList(id, classState)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanDiscussListBase>() {
                    @Override
                    public void onNext(BeanDiscussListBase beanDiscussListBase) {
                        // Only code 1 counts as success; for example, a code of 0 shows the
                        // response's msg as a toast through the fragment's showMessage.
                        if (beanDiscussListBase.getCode() == 1) {
                            getView().getDiscussListSuccess(beanDiscussListBase);
                        } else {
                            getView().showMessage(beanDiscussListBase.getMsg());
                        }
                    }

                }));
    }

    @Override
    public void delDiscuss(String id,String courseOpenId,String flexibleId) {
        RetrofitClient
                .getInstance()
                .create(FaceTeachService.class)
                .delDiscuss(id,courseOpenId,flexibleId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Same rule as the list call: code 1 reaches delDiscussSuccess, which
                        // reloads the list, and any other code only shows the message.
                        if (beanBase.getCode() == 1) {
                            getView().delDiscussSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
