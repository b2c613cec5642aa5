/*
 * Fetches one course's detail through the Retrofit MoocHttpService and hands it to the view. The
 * call passes through RxUtils scheduler, lifecycle-binding and exception transformers in that
 * order. It is then delivered by a BaseObserver that holds the view, and onNext branches on the
 * response code.
 */
package com.rallevel.app_mooc.app.course.introduction;

import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

/**
 *
 * 课程介绍
 */
public class IntroductionPresenter extends BasePresenterImpl<IntroductionContract.View> implements IntroductionContract.Presenter {

    @Override
    public void getMoocCourseDetail(String courseOpenId) {
        // The arguments are a fixed 2, the course open id and the current user id read from
        // Constant.
        RetrofitClient.getInstance().create(MoocHttpService.class).getMoocCourseDetail(2,courseOpenId, Constant.getUserId())
                .compose(RxUtils.<BeanMoocCourseDetail>schedulersTransformer())
                .compose(RxUtils.<BeanMoocCourseDetail>bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.<BeanMoocCourseDetail>exceptionTransformer())
                .subscribe(new BaseObserver<BeanMoocCourseDetail>(getView(), new ObserverOnNext<BeanMoocCourseDetail>() {
                    @Override
                    public void onNext(BeanMoocCourseDetail bean) {
                        // Only code 1 counts as success. Any other code sends the server's msg
                        // text to the view; for example, code 0 leads both fragments to toast
                        // bean.getMsg().
                        if (bean.getCode() == 1){
                            getView().getMoocCourseDetailSuccess(bean);
                        }else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
