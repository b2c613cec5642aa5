/*
 * Sends the two class-list network calls and routes their results back to the view. Each request
 * is created from the Retrofit service, switched to the shared schedulers, passed through the
 * exception transformer and bound to the presenter's lifecycle before subscribing. getView is
 * called inside the callbacks, so a view must be attached when a response arrives. A response code
 * of 1 counts as success; any other code sends the server's message to showMessage.
 */
package com.rallevel.app_zjy.app.classes.mainlist;

import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class ClassPresenter extends BasePresenterImpl<ClassContract.View>
        implements ClassContract.Presenter {

    @Override
    public void deleteOpenClass(String openClassId) {
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .deleteOpenClass(openClassId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().deleteClassSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getCourseClassList(String courseOpenId, int status) {
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getCourseClassList(Constant.getUserId(), courseOpenId, status)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanZjyClassBase>() {
                    @Override
                    public void onNext(BeanZjyClassBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().getCourseClassListSuccess(beanBase);
                            // The success callback runs before this check, so on an empty result
                            // the view first gets the empty list and then the noData page type.
                            if (null == beanBase.getClassList() || beanBase.getClassList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
