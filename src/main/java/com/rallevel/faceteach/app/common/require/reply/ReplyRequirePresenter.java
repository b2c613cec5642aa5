/*
 * Posts the reply JSON to addRequireReply through RetrofitClient. The call runs on the shared
 * schedulers, has its errors converted, and is bound to the lifecycle, and the response is
 * reported back to the attached view.
 */
package com.rallevel.faceteach.app.common.require.reply;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ReplyRequirePresenter extends BasePresenterImpl<ReplyRequireContract.View> implements ReplyRequireContract.Presenter {

    @Override
    public void addDiscussReply(String json) {

        // With no view attached, nothing is sent.
        if (mView == null) return;
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .addRequireReply(json)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), beanBase -> {
                    // Only code 1 counts as success; any other code shows the server's message
                    // instead.
                    if (beanBase.getCode() == 1) {
                        getView().addDiscussReplySuccess(beanBase);
                    } else {
                        getView().showMessage(beanBase.getMsg());
                    }
                }));
    }
}
