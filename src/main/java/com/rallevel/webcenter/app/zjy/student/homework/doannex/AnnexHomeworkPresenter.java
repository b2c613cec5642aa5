/*
 * Runs the four network requests behind the attachment-homework screen: loading a submission
 * preview, submitting an answer or draft, deleting a commentary file, and listing a group's
 * members. Each method gets WebHttpService from RetrofitClient, adds the same three RxUtils
 * transformers in the same order (lifecycle binding, exception mapping, scheduler switching), and
 * subscribes a BaseObserver built with the current view. A response code of 1 is passed to the
 * view's matching success callback, and any other code shows the response's message. Submit and
 * delete start only while mView is non-null; preview and group-member requests start without that
 * check.
 */
package com.rallevel.webcenter.app.zjy.student.homework.doannex;

import com.rallevel.webcenter.app.zjy.student.homework.bean.StuHomeworkAnnex;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean.BeanGroupMemberBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AnnexHomeworkPresenter extends BasePresenterImpl<AnnexHomeworkContract.View> implements AnnexHomeworkContract.Presenter {

    @Override
    public void getHomeworkPreview(String openClassId, String homeworkId, String homeworkStuId) {
        // The current user id comes from Constant, and the trailing 2 is always sent as a fixed
        // argument with the given ids.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getAnnexHomeworkPreview(openClassId, homeworkId, Constant.getUserId(), homeworkStuId, 2)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<StuHomeworkAnnex>() {
                    @Override
                    public void onNext(StuHomeworkAnnex stuHomeworkAnnex) {
                        // Only code 1 counts as success; the response object itself is passed on,
                        // not just its payload.
                        if (stuHomeworkAnnex.getCode() == 1) {
                            AnnexHomeworkPresenter.this.getView().getHomeworkPreviewSuccess(stuHomeworkAnnex);
                        } else {
                            AnnexHomeworkPresenter.this.getView().showMessage(stuHomeworkAnnex.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void stuSubmitHomework(String homeworkStuId, String openClassId, String homeworkId,
                                  String homeworkTermTimeId, String answerContent, String stuAnswerDocJson,
                                  long useTime, int isDraft) {
        // With no attached view, nothing is sent and the call returns silently.
        if (mView != null) {
            // Implausibly large durations are replaced with a fixed value
            if (useTime > 1000000) {
                // The test is strictly greater, so 1,500,000 is sent as 100 while exactly
                // 1,000,000 is sent unchanged.
                useTime = 100;
            }
            // The service argument order differs from this method's: homeworkStuId moves from
            // first to after the user id and isDraft, so keep both orders in step when editing
            // either.
            RetrofitClient.getInstance().create(WebHttpService.class)
                    .stuSubmitFileHomework(openClassId, homeworkId, homeworkTermTimeId, answerContent, stuAnswerDocJson,
                            useTime, Constant.getUserId(), isDraft, homeworkStuId, 2)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase beanBase) {
                            if (beanBase.getCode() == 1) {
                                AnnexHomeworkPresenter.this.getView().stuSubmitHomeworkSuccess(beanBase);
                            } else {
                                AnnexHomeworkPresenter.this.getView().showMessage(beanBase.getMsg());
                            }
                        }
                    }));
        }
    }

    /**
     * The file id is handed back to deleteSuccess so the view knows which row the deleted file
     * belongs to.
     */
    @Override
    public void deleteCommentaryFileById(String fileId) {
        if (mView != null) {
            RetrofitClient.getInstance().create(WebHttpService.class)
                    .deleteCommentaryFileById(fileId)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase beanBase) {
                            if (beanBase.getCode() == 1) {
                                // fileId is captured from the enclosing parameter, so the callback
                                // reports the id this request was made for, even if other deletes
                                // are in flight.
                                AnnexHomeworkPresenter.this.getView().deleteSuccess(beanBase, fileId);
                            } else {
                                AnnexHomeworkPresenter.this.getView().showMessage(beanBase.getMsg());
                            }
                        }
                    }));
        }
    }

    @Override
    public void getClassGroupMember(String groupId, String openClassId) {
        // Unlike submit and delete, this request starts even when no view is attached.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getGroupStuByGroupId(groupId, openClassId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanGroupMemberBase>() {
                    @Override
                    public void onNext(BeanGroupMemberBase beanGroupMemberBase) {
                        if (beanGroupMemberBase.getCode() == 1) {
                            AnnexHomeworkPresenter.this.getView().getClassGroupMemberSuccess(beanGroupMemberBase);
                        } else {
                            AnnexHomeworkPresenter.this.getView().showMessage(beanGroupMemberBase.getMsg());
                        }
                    }
                }));
    }
}
