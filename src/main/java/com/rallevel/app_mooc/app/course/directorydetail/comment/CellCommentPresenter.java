/*
 * Runs the comment screen's three server calls: loading a page of comments, saving a reply and
 * deleting a comment. Each builds a request on the shared Retrofit client with a fixed leading
 * value of 2 and the current user id. It then applies the scheduler, exception and lifecycle
 * transformers and handles the answer in onNext, where a code of 1 means success. Successes go to
 * the view's matching callback and failures show the server message; only the page load also
 * reports an error page state.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment;

import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledCommentBase;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class CellCommentPresenter extends BasePresenterImpl<CellCommentContract.View> implements CellCommentContract.Presenter {


    @Override
    public void getCellCommentData(String courseOpenId, String cellId, int dType, int page) {
        RetrofitClient
                .getInstance()
                .create(MoocHttpService.class)
                .getCellCommentData(2, Constant.getUserId(), courseOpenId, cellId, dType, page)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanCelledCommentBase>() {
                    @Override
                    public void onNext(BeanCelledCommentBase bean) {
                        // A code other than 1 shows the message and reports error, which makes the
                        // fragment roll back a load-more page counter.
                        if (bean.getCode() == 1) {
                            // For post type 3, other users' entries are kept only when isOpen is
                            // 1, and the user's own entries are always kept. Example: 2 own
                            // entries plus others with isOpen 1, 0 and 2 leave 3 rows. Removal is
                            // done on a copy so the list being iterated is not changed.
                            if (dType == 3 && bean.getList() != null) {
                                List<BeanCelledCommentBase.BeanCelledComment> temp = new ArrayList<BeanCelledCommentBase.BeanCelledComment>(bean.getList());
                                for (BeanCelledCommentBase.BeanCelledComment beanCelledComment : bean.getList()) {
                                    if (!beanCelledComment.isIsMine()) {
                                        //isOpen = 1 :答案对所有人公开 ；others 对其他人隐藏
                                        if (beanCelledComment.getIsOpen() != 1) {
                                            temp.remove(beanCelledComment);
                                        }
                                    }
                                }
                                bean.setList(temp);
                            }
                            // An empty or null page first reports noData and is still passed to
                            // getCellCommentDataSuccess, so the stored star and category id are
                            // updated.
                            if (bean.getList() == null || bean.getList().size() <= 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                            getView().getCellCommentDataSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                            getView().setCurrentPage(PageType.error);
                        }
                    }
                }));
    }


    /**
     * @param courseOpenId 课程班id
     * @param cellId       小节id
     * @param categoryId   课程id
     * @param content      评论内容
     * @param star         评星
     * @param replyId      回复id
     * @param dType        主贴类型
     * @param parentId     父级评论id
     */
    @Override
    public void saveAllReply(String courseOpenId, String cellId
            , String categoryId, String content, int star
            , String replyId, int dType, String parentId) {
        // Arguments are forwarded in the order received, with 2 first and the user id last.
        RetrofitClient
                .getInstance()
                .create(MoocHttpService.class)
                .saveAllReply(
                        2
                        , courseOpenId
                        , cellId
                        , categoryId
                        , content
                        , star
                        , replyId
                        , dType
                        , parentId
                        , Constant.getUserId()
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.<BeanBase>bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        // A failed save only shows the server message; no page state changes.
                        if (bean.getCode() == 1) {
                            getView().saveAllReplySuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * @param dType    主贴类型
     * @param replayId 回复id
     */
    @Override
    public void deleteComment(int dType, String replayId) {
        RetrofitClient
                .getInstance()
                .create(MoocHttpService.class)
                .deleteComment(2, Constant.getUserId(), dType, replayId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.<BeanBase>bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {

                    @Override
                    public void onNext(BeanBase bean) {
                        // On success the view reloads the list; on failure only the message is
                        // shown and the list stays as it is.
                        if (bean.getCode() == 1) {
                            getView().deleteCommentSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
