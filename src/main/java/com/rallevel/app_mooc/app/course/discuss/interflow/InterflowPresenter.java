/*
 * Sends the topic-list and topic-delete requests through MoocHttpService, each with the current
 * user id. Both streams run through the shared RxUtils transformers for threading, lifecycle
 * binding and error mapping, then report to the view. A response code of 1 counts as success; any
 * other code shows the server's message.
 */
package com.rallevel.app_mooc.app.course.discuss.interflow;

import com.rallevel.app_mooc.bean.discuss.BeanTopicReplyBase;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class InterflowPresenter extends BasePresenterImpl<InterflowContract.View> implements InterflowContract.Presenter {
    @Override
    public void deleteTopic(String topicId) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .deleteTopic(2, topicId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // On success the view reloads through deleteTopicSuccess. Otherwise it
                        // shows the message and sends setCurrentPage(error), which in the fragment
                        // only clears the refresh spinner.
                        if (beanBase.getCode() == 1) {
                            getView().deleteTopicSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                            getView().setCurrentPage(PageType.error);
                        }
                    }
                }));
    }

    @Override
    public void getDiscussTopic(int currentPage, String mTopicId, String mSort, String mSearchContent, String mCourseOpenId) {
        // currentPage is the fragment's one-based page; sort and search are passed as the fragment
        // holds them at call time.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getDiscussTopic(2, currentPage, mTopicId, Constant.getUserId(), mSort, mSearchContent, mCourseOpenId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanTopicReplyBase>() {
                    @Override
                    public void onNext(BeanTopicReplyBase beanBase) {
                        // The view gets the data first, so the list update and the load-more
                        // switch happen before a noData call for an empty or null page ends
                        // loading. Failed codes only show the message.
                        if (beanBase.getCode() == 1) {
                            getView().getInterflowSuccess(beanBase);
                            if (beanBase.getList() == null || beanBase.getList().size() <= 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

}
