/*
 * Loads a homework's attachment preview over HTTP and routes the response to the attached view. A
 * response code of 1 counts as success and reaches the success callback. Any other code only shows
 * the server's message.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.annexpreview;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class PreviewPresenter extends BasePresenterImpl<PreviewContract.View>  implements PreviewContract.Presenter {

    @Override
    public void getHomeworkPreview(String homeworkId) {
        // The service call is composed with the RxUtils transformers for scheduling, binding to
        // getLifeCycle() and exception handling, in that order. It is then subscribed through a
        // BaseObserver that is given the view.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .previewHomework(homeworkId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanPreviewAnnexBase>() {
                    @Override
                    public void onNext(BeanPreviewAnnexBase base) {
                        // Only code 1 is success. For example, a response with code 0 shows
                        // getMsg() as a message and never fills the preview.
                        if(base.getCode()==1){
                            getView().getHomeworkPreviewSuccess(base);
                        }else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
}
