/*
 * Both queries build the same pipeline. Each creates the web service from the shared Retrofit
 * client, calls its endpoint, and applies the scheduler, lifecycle-binding and exception
 * transformers in that order. It then subscribes through a BaseObserver tied to the view. A
 * response with code 1 goes to the view's getReadGroupHKListSuccess; any other code shows the
 * server message and leaves the list untouched. Only the read query stamps each group with the
 * requested state before handing the data on.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo;

import com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean.BeanGroupBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class GroupInfoListPresenter extends BasePresenterImpl<GroupInfoListContract.View> implements GroupInfoListContract.Presenter {
    @Override
    public void getReadGroupHKList(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId, final int state) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getReadGroupHKList(courseOpenId,openClassId,homeworkId,homeworkTermTimeId,state)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanGroupBase>() {
                    @Override
                    public void onNext(BeanGroupBase data) {
                        // Code 1 is the only success value; every other code is treated as a
                        // failure whose msg is shown as a toast.
                        if (data.getCode()==1){
                            for (BeanGroupBase.BeanGroup group : data.getGroupList()) {
                                // Each group carries the requested state, and that state goes with
                                // it when the group is parcelled to the review screen.
                                group.setStatus(state);
                            }
                            getView().getReadGroupHKListSuccess(data);
                        }else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getUnSubmitGroupHKList(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getUnSubmitGroupHKList(courseOpenId,openClassId,homeworkId,homeworkTermTimeId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanGroupBase>() {
                    @Override
                    public void onNext(BeanGroupBase data) {
                        if (data.getCode()==1){
                            // Unsubmitted groups are passed on without a state being set, so their
                            // status is whatever the response held.
                            getView().getReadGroupHKListSuccess(data);
                        }else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
