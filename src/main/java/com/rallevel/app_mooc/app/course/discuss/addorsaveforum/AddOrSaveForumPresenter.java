/*
 * Sends the add-or-edit request to the course HTTP service and routes the reply to the view, as
 * either success or a message.
 */
package com.rallevel.app_mooc.app.course.discuss.addorsaveforum;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddOrSaveForumPresenter extends BasePresenterImpl<AddOrSaveForumContract.View> implements AddOrSaveForumContract.Presenter{

    @Override
    public void addOrSaveCateGory(String courseOpenId, String content, String blockId, String title) {

        // The request sends the constant 2 and the current user id ahead of the form values; the
        // RxUtils transformers apply in order: schedulers, exception handling, then binding to the
        // presenter's lifecycle.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .addOrSaveCateGory(2, Constant.getUserId(), courseOpenId, content, blockId, title)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Only a code of 1 counts as success; any other code, such as 0, sends the
                        // server's getMsg() text to showMessage instead.
                        if (beanBase.getCode() == 1) {
                            getView().addOrSaveCateGorySuccess(beanBase);
                        }else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));

    }
}
