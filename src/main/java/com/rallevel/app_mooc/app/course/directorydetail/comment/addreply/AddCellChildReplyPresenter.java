/*
 * Sends a new reply to the server through MoocHttpService and turns the response into a view
 * callback. The request is bound to the presenter's lifecycle, passed through RxUtils for error
 * mapping and thread switching, and observed through BaseObserver with the current view.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment.addreply;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddCellChildReplyPresenter extends BasePresenterImpl<AddCellChildReplyContract.View>
        implements AddCellChildReplyContract.Presenter {

    @Override
    public void saveReply(String categoryId, String courseCellId, String content, String courseOpenId, int d, String discussionId, String topicName, String userId, int fromType, String replyId, String docsInfo) {

        // A fixed 2 is sent first, and the logged-in user id from Constant is appended after the
        // caller's arguments.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .saveReply(2, categoryId, courseCellId, content, courseOpenId, d,
                        discussionId, topicName, userId, fromType, replyId, docsInfo, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase result) {

                        // Only code 1 counts as success; any other code shows the server's msg
                        // text and leaves the screen open.
                        if (result.getCode() == 1) {

                            getView().saveReplySuccess(result);
                        } else {
                            getView().showMessage(result.getMsg());
                        }
                    }
                }));

    }
}
