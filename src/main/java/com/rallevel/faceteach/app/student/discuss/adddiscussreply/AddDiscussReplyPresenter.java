/*
 * Posts a reply JSON string to the FaceTeachService addDiscussReply endpoint through the shared
 * Retrofit client. It reports success to the view when the response code is 1, and otherwise shows
 * the server's message.
 */
package com.rallevel.faceteach.app.student.discuss.adddiscussreply;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddDiscussReplyPresenter extends BasePresenterImpl<AddDiscussReplyContract.View> implements AddDiscussReplyContract.Presenter {

    @Override
    public void addDiscussReply(String params) {
        // No request is made while no view is attached.
        if (mView == null) return;
        RetrofitClient.getInstance()
                .create(FaceTeachService.class)
                .addDiscussReply(params)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), bean -> {
                    // Only code 1 counts as success; any other code shows the returned message and
                    // leaves the screen open.
                    if (bean.getCode() == 1) {
                        getView().addDiscussReplySuccess(bean);
                    } else {
                        getView().showMessage(bean.getMsg());
                    }
                }));
    }
}
