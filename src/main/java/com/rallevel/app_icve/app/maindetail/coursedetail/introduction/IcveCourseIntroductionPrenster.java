/*
 * Makes the two network calls behind the course introduction screen: loading a course's details by
 * its open id, and a joinStudy request for an id. Both send the user id from Constant first and
 * pass through the shared RxUtils transformers and a BaseObserver built from the view. Both treat
 * a response code of 1 as success and send any other response's msg to showMessage.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.introduction;

import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class IcveCourseIntroductionPrenster extends BasePresenterImpl<IcveCourseIntroductionContract.View> implements IcveCourseIntroductionContract.Presenter {
    @Override
    public void courseChapter(String courseOpenId, int isComefromOpencourse) {
        // The int flag goes to the service unchanged; the fragment on this screen always passes 1.
        RetrofitClient.getInstance().create(IcveService.class)
                .courseChapter(Constant.getUserId(), courseOpenId, isComefromOpencourse)
                .compose(RxUtils.<BeanIcveCourseDetailBase>schedulersTransformer())
                .compose(RxUtils.<BeanIcveCourseDetailBase>exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanIcveCourseDetailBase>(getView(), new ObserverOnNext<BeanIcveCourseDetailBase>() {
                    @Override
                    public void onNext(BeanIcveCourseDetailBase beanBase) {
                        // On success, the whole response goes to getcourseChapterSuccess, which
                        // reads the course description from it.
                        if (beanBase.getCode() == 1) {
                            getView().getcourseChapterSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void joinStudy(String id) {
        RetrofitClient.getInstance().create(IcveService.class)
                .joinStudy(Constant.getUserId(), id)
                .compose(RxUtils.<BeanBase>schedulersTransformer())
                .compose(RxUtils.<BeanBase>exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Only a code of 1 reaches joinStudySuccess; for other codes the msg is
                        // shown and the view gets no success callback.
                        if (beanBase.getCode() == 1) {
                            getView().joinStudySuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
