/*
 * Sends a new discussion topic to the server and reports the result to the bound view. The request
 * adds the current user id and a fixed value 2 to the fragment's fields. It is tied to the view
 * lifecycle, converts errors and runs on the configured schedulers.
 */
package com.rallevel.app_mooc.app.course.discuss.addpublishtopic;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddPublishTopicPresenter extends BasePresenterImpl<AddPublishTopicContract.View> implements AddPublishTopicContract.Presenter {
    @Override
    public void addPublishTopic(String opentid, String topicid, String title, String content, String doclist) {
        // A new service proxy is created from the shared Retrofit client on every call.
        RetrofitClient.getInstance().create(MoocHttpService.class).
                addPublishTopic(Constant.getUserId(), opentid,topicid,title,content,2,doclist).compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase o) {
                        // Only code 1 counts as success; any other code shows the server message
                        // instead.
                        if (o.getCode() == 1) {
                            getView().addPublishTopicSuccess(o);
                        }else {
                            getView().showMessage(o.getMsg());
                        }
                    }
                }));
    }
}
