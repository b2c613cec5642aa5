/*
 * Fetches the teacher's homework list for one course and class over Retrofit and hands the outcome
 * to the view.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.teacher;

import com.rallevel.app_zjy.bean.BeanZjyHomeworkBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class HomeworkListPresenter extends BasePresenterImpl<HomeworkListContract.View>
        implements HomeworkListContract.Presenter {

    @Override
    public void getHomeworkList(String courseOpenId, String openClassId) {
        // The request is bound to the presenter's lifecycle and passed through the exception and
        // scheduler transformers before the BaseObserver, built with the view, subscribes.
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getTeaHomeworkList(courseOpenId,openClassId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanZjyHomeworkBase>() {
                    @Override
                    public void onNext(BeanZjyHomeworkBase beanZjyHomeworkBase) {
                        // Only code 1 counts as success and replaces the list. Any other code
                        // sends the server's msg to showMessage, which the fragment shows as a
                        // toast, and leaves the current rows in place.
                        if (beanZjyHomeworkBase.getCode() == 1) {
                            getView().getHomeworkListSuccess(beanZjyHomeworkBase);
                        } else {
                            getView().showMessage(beanZjyHomeworkBase.getMsg());
                        }
                    }
                }));
    }
}
