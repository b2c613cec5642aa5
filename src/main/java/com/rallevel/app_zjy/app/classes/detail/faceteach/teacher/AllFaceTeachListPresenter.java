/*
 * Sends the face-teach list and delete requests for the list screen and reports back to its view.
 * Each method skips the request when no view is attached and creates the ZjyHttpService from the
 * shared Retrofit client. It then composes thread scheduling, the view's lifecycle and error
 * handling before subscribing. A response code of 1 counts as success and goes to the matching
 * view callback, and any other code shows its message. Only the teacher list also sets the error
 * page on failure.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class AllFaceTeachListPresenter extends BasePresenterImpl<AllFaceTeachListContract.View> implements AllFaceTeachListContract.Presenter {

    @Override
    public void getStuFaceTeachList(String openCourseId, String openClassId, String searchStr) {
        // With no view attached there is nowhere to deliver a result, so no request is made.
        if (mView == null) {
            return;
        }
        ZjyHttpService zjyHttpService = RetrofitClient.getInstance().create(ZjyHttpService.class);
        // The current user's id from Constant is sent first, then the course id, class id and
        // search text.
        zjyHttpService.getStuFaceTeachList(Constant.getUserId(), openCourseId, openClassId, searchStr)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.<BeanStuFaceTeachBase>bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanStuFaceTeachBase>(getView(), new ObserverOnNext<BeanStuFaceTeachBase>() {
                    @Override
                    public void onNext(BeanStuFaceTeachBase bean) {
                        // Only code 1 is success; for any other code the message is shown, which
                        // the list fragment turns into a toast.
                        if (bean.getCode() == 1) {
                            // The student bean goes to the same callback as the teacher list.
                            getView().getFaceTeachListSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getFaceActivityList(String openCourseId, String openClassId, String searchStr) {
        if (mView != null) {
            ZjyHttpService zjyHttpService = RetrofitClient.getInstance().create(ZjyHttpService.class);
            zjyHttpService.getFaceTeachList(Constant.getUserId(), 0, openCourseId, openClassId, null)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BeanZjyFaceTeachBase>(getView(), new ObserverOnNext<BeanZjyFaceTeachBase>() {
                        @Override
                        public void onNext(BeanZjyFaceTeachBase bean) {
                            if (bean.getCode() == 1) {
                                getView().getFaceTeachListSuccess(bean);
                            } else {
                                getView().showMessage(bean.getMsg());
                                // In the list fragment this stops the spinner and matches no other
                                // case.
                                getView().setCurrentPage(PageType.error);
                            }
                        }
                    }));
        }
    }

    @Override
    public void delFaceTeach(String faceTeachId) {
        if (mView == null) {
            return;
        }
        ZjyHttpService zjyHttpService = RetrofitClient.getInstance().create(ZjyHttpService.class);
        zjyHttpService.delFaceTeach(faceTeachId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.<BeanBase>bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            // The list fragment answers this by loading the list again.
                            getView().delFaceTeachSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
