/*
 * Sends each group-homework request through the same pipeline and reports the reply back to the
 * view. Every method gets a WebHttpService from the RetrofitClient singleton, calls one endpoint,
 * and applies the scheduler, lifecycle-binding and exception transformers in that same order. It
 * then subscribes with a BaseObserver built from the current view. The presenter keeps no state of
 * its own: it only uses the view and lifecycle held by BasePresenterImpl, so calls can be made in
 * any order and their replies can arrive in any order.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupreview;

import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean.BeanGroupMemberBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class GroupReviewPresenter extends BasePresenterImpl<GroupReviewContract.View> implements GroupReviewContract
        .Presenter {
    @Override
    public void getFileGroupHKPreview(String homeworkId, String resourceIds, String isSetScore, String userType, final String groupId) {
        // The lifecycle transformer is composed after the scheduler one and before the exception
        // one; every method here keeps this same order.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getFileGroupHKPreview(homeworkId, resourceIds, isSetScore, userType, groupId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanGroupHomeworkBase>(getView(), new ObserverOnNext<BeanGroupHomeworkBase>() {
                    @Override
                    public void onNext(BeanGroupHomeworkBase base) {
                        // Only code 1 counts as success; any other code, including 0 for an unset
                        // field, shows the server's msg instead. Request failures arrive through
                        // the observer's error path, not this onNext.
                        if (base.getCode() == 1) {
                            getView().getHomeworkPreviewSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void rejectHomework(String homeworkId, String groupId, String operatorType, String resourceIds, String
            workFlag, String stuIds) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .rejectGroupHomeWork(groupId, homeworkId, operatorType, resourceIds, workFlag, stuIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            getView().rejectHomeworkSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    /**
     * Sends only the homework and resource ids; unlike the score calls it carries no group or user
     * type.
     */
    @Override
    public void reviewHomework(String homeworkId, String resourceIds) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .setAllStuRemarkByGroupHK(homeworkId, resourceIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            getView().reviewHomeworkSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void setAllStuScoreByGroupHK(String hkId, String score, String resourceIds, String isSetScore, String
            userType, String groupId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .setAllStuScoreByGroupHK(hkId, score, resourceIds, isSetScore, userType, groupId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            getView().setAllStuScoreByGroupHK(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void setOneStuScoreByGroupHK(String homeworkId, String score, String topGroupId, String ids, String
            remark, String passStatus, String stuId, final int isLast) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .setOneStuScoreByGroupHK(homeworkId, score, topGroupId, ids, remark, passStatus, stuId, isLast)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            // Passes back the isLast value from the call, not one taken from the
                            // reply.
                            getView().setOneStuScoreByGroupHK(base,isLast);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getClassGroupMember(String classId, String groupId, String homeworkId, String topGroupId, String
            userType) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getClassGroupMember(classId, groupId, homeworkId, topGroupId, userType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanGroupMemberBase>(getView(), new ObserverOnNext<BeanGroupMemberBase>() {
                    @Override
                    public void onNext(BeanGroupMemberBase base) {
                        if (base.getCode() == 1) {
                            // The whole member bean goes to the view; it is not unpacked here.
                            getView().getClassGroupMemberSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
}
