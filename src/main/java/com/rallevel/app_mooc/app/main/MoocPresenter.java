/*
 * Loads data for the MOOC home screen through Retrofit and RxJava. Each request runs through the
 * same three transformers, then through a BaseObserver tied to the current view. A response with
 * code 1 goes to the view's success callback, and any other code shows the server message instead.
 * getMyRecentStudyList feeds the banner, and loadRes fetches the directory entry behind a banner
 * button.
 */
package com.rallevel.app_mooc.app.main;

import com.rallevel.app_mooc.bean.BeanRecentStudy;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

public class MoocPresenter extends BasePresenterImpl<MoocContract.View> implements MoocContract.Presenter {

    @Override
    public void getMyRecentStudyList() {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getMyRecentStudyList(2, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))//请求与View周期同步
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<RecentStudyBase>() {
                    @Override
                    public void onNext(RecentStudyBase result) {
                        // Only code 1 counts as success. The list passed on may be null, which the
                        // fragment turns into a placeholder page.
                        if (result.getCode() == 1) {
                            getView().onRecentStudySuccess(result.getList());
                        } else {
                            getView().showMessage(result.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void loadRes(final List<BeanRecentStudy.LastStudyBean> lastStudy) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .viewDirectory(2, lastStudy.get(0).getCourseOpenId(), lastStudy.get(0).getCellId(), Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))//请求与View周期同步
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanMoocRes>() {
                    @Override
                    public void onNext(BeanMoocRes beanResource) {
                        if (beanResource.getCode() == 1) {
                            getView().loadResSuccess(beanResource, lastStudy);
                        } else {
                            getView().showMessage(beanResource.getMsg());
                        }
                    }
                }));
    }
}
