/*
 * Sends a new reply for a course cell to the server and passes the result back to the attached
 * view. saveAllReply returns at once when no view is attached. Otherwise it builds the request
 * from the shared RetrofitClient, ties it to the view's lifecycle, converts errors and moves the
 * work off the main thread before subscribing.
 */
package com.rallevel.app_mooc.app.course.directorydetail.addcomment;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddCellCommentPresenter extends BasePresenterImpl<AddCellCommentContract.View>
        implements AddCellCommentContract.Presenter{

    @Override
    public void saveAllReply(
            String categoryId,
            String cellId,
            String courseOpenId,
            String content,
            int dType,
            String parentId,
            int star,
            String replyToUserId) {

        if (mView == null) {
            return;
        }

        // The leading 2 is the same on every call, and the user id comes from Constant, not from
        // the caller.
        RetrofitClient.getInstance()
                .create(MoocHttpService.class)
                .saveAllReply(2,
                        categoryId, cellId, courseOpenId, content, dType,
                        parentId, star, replyToUserId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        // Only code 1 counts as saved; any other code shows the server's message
                        // instead.
                        if(base.getCode() == 1){
                            getView().saveAllReplySuccess(base);
                        }else{
                            getView().showMessage(base.getMsg() );
                        }
                    }
                }) );

    }
}
