/*
 * Sends the message screen's four server requests: page fetch, mark all read, mark one read and
 * batch delete. Each one builds the same pipeline: a UserCenterHttpService from RetrofitClient, a
 * thread switch, error mapping, binding to the presenter's lifecycle, and a BaseObserver tied to
 * the view. A response code of 1 goes to the matching View success callback, and any other code
 * shows the server's msg. Each method returns before sending anything when no view is attached.
 */
package com.rallevel.usercenter.app.message.messagetype;

import com.rallevel.usercenter.app.message.bean.BeanMessageBase;
import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {
    /**
     * desc: 分页获取消息列表
     *
     * @param page 当前页
     */
    @Override
    public void getUserNewsList(int page) {
        // With no attached view, no request is made.
        if (mView == null) return;
        RetrofitClient
                .getInstance()
                .create(UserCenterHttpService.class)
                .getUserNewsList(Constant.getUserId(), Constant.getRole(), page)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanMessageBase>(getView(), new ObserverOnNext<BeanMessageBase>() {
                    @Override
                    public void onNext(BeanMessageBase beanMessageBase) {
                        // The success callback runs before the empty check, so an empty page 1
                        // first clears the adapter through setNewData and then noData ends
                        // load-more.
                        if (beanMessageBase.getCode() == 1) {
                            getView().getUserNewsListSuccess(beanMessageBase);
                            // A null or empty list both count as no more data.
                            if (beanMessageBase.getNewList() == null || beanMessageBase.getNewList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(beanMessageBase.getMsg());
                        }
                    }
                }));
    }


    /**
     * desc: 将所有的消息设置成已读
     */
    @Override
    public void setAllNewsIsRead() {
        // With no attached view, no request is made.
        if (mView == null) return;
        RetrofitClient
                .getInstance()
                .create(UserCenterHttpService.class)
                .setAllNewsIsRead(Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().setAllNewsIsReadSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    /**
     * desc: 将消息设置成已读
     *
     * @param newsId 消息ID
     */
    @Override
    public void setNewsIsReadById(String newsId) {
        // With no attached view, no request is made.
        if (mView == null) return;
        RetrofitClient
                .getInstance()
                .create(UserCenterHttpService.class)
                .setNewsIsReadById(newsId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            getView().setNewsIsReadByIdSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void deletedNewsByIds(String newsIds) {
        // With no attached view, no request is made.
        if (mView == null) return;
        RetrofitClient
                .getInstance()
                .create(UserCenterHttpService.class)
                .deletedNewsByIds(newsIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        if (beanBase.getCode() == 1) {
                            // On success the fragment closes its selection popup and reloads page
                            // 1.
                            getView().deletedNewsByIdsSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
