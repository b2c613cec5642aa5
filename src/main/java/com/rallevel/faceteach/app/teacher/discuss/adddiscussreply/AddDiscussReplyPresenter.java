/*
 * Posts a reply body through the Retrofit service and passes the parsed result to the view. The
 * call is tied to the presenter's lifecycle, maps errors through the exception transformer and
 * switches threads with the scheduler transformer before the observer sees it.
 */
package com.rallevel.faceteach.app.teacher.discuss.adddiscussreply;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddDiscussReplyPresenter extends BasePresenterImpl<AddDiscussReplyContract.View>
        implements AddDiscussReplyContract.Presenter {

    @Override
    public void addDiscussReply(String json) {
        AddDiscussReplyPresenter p=this;
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .addDiscussReply(json)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanBase>(getLifeCycle(),getView(),base ->{
                    // A code of 1 is treated as success; any other code shows the server's
                    // message, which also dismisses the view's dialog.
                    if (base.getCode() == 1) {
                        p.getView().addDiscussReplySuccess(base);
                    } else {
                        p.getView().showMessage(base.getMsg());
                    }
                }));
    }

}
