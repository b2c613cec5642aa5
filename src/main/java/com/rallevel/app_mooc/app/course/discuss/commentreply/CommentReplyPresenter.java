/*
 * Sends comment-reply requests through MoocHttpService and reports each outcome to the view: vote
 * toggling, posting a reply, deleting a reply and loading pages of replies. Every request passes
 * the constant 2 first and the current user id last. It then applies the lifecycle, scheduler and
 * exception transformers in the same order and subscribes with a BaseObserver tied to the view. A
 * response code of 1 counts as success; any other code shows the server's message. Results arrive
 * asynchronously, after the calling method has returned.
 */
package com.rallevel.app_mooc.app.course.discuss.commentreply;

import com.rallevel.app_mooc.bean.discuss.BeanCommentReplyBase;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class CommentReplyPresenter extends BasePresenterImpl<CommentReplyContract.View>
        implements CommentReplyContract.Presenter {
    @Override
    public boolean addAndCancelVotes(String topicId, String itemId, final int voteType, final int position) {
        // The request is only started here; the view learns the result later through likeSuccess
        // or showMessage.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .addAndCancelVotes(2, topicId, itemId, voteType, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            // position and voteType are captured as final values so that the
                            // callback can tell the view which row changed and how.
                            getView().likeSuccess(position, voteType);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
        // Always true: it means the request was sent, not that the vote succeeded, which is known
        // only in onNext.
        return true;
    }

    @Override
    public void addTopicReply(String courseId, String topicId, String quillContent, String thumbnail) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .addTopicReply(2, courseId, topicId, quillContent, thumbnail, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            // Adding and deleting share this success callback, which gets the
                            // whole response bean.
                            getView().deleteOrAddReplySuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                            // A failed post also switches the page to the error state, besides
                            // showing the message.
                            getView().setCurrentPage(PageType.error);
                        }
                    }
                }));
    }

    @Override
    public void deleteReply(String id) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .deleteReply(2, id, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().deleteOrAddReplySuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                            // The failure path matches addTopicReply: message first, then the
                            // error page state.
                            getView().setCurrentPage(PageType.error);
                        }
                    }
                }));
    }

    @Override
    public void getDiscussReply(final int page, String topicId) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getDiscussReply(2, page, topicId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanCommentReplyBase>(getView(), new ObserverOnNext<BeanCommentReplyBase>() {
                    @Override
                    public void onNext(BeanCommentReplyBase bean) {
                        if (bean.getCode() == 1) {
                            // Page 1 goes to the view even when its list is null or empty. For any
                            // later page an empty or null list sets noData instead; for example,
                            // page 3 with zero items never calls getComReplySuccess.
                            if (page == 1) {
                                getView().getComReplySuccess(bean);
                            } else {
                                if (bean.getList() != null && bean.getList().size() > 0) {
                                    getView().getComReplySuccess(bean);
                                } else {
                                    getView().setCurrentPage(PageType.noData);
                                }
                            }
                        } else {
                            // Unlike add and delete, a failed load shows the message without
                            // changing the page state.
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
