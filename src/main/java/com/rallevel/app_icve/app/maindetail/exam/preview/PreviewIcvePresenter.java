/*
 * Loads the corrected answers for the exam identified by sid, using the current user id, through
 * the shared Retrofit chain of lifecycle binding, exception mapping and scheduler switching. The
 * result goes straight to the view without reshaping.
 */
package com.rallevel.app_icve.app.maindetail.exam.preview;

import com.rallevel.app_icve.app.maindetail.exam.BeanIcveExam;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import org.jetbrains.annotations.NotNull;

public class PreviewIcvePresenter extends BasePresenterImpl<PreviewIcveContract.IView> implements PreviewIcveContract.IPresenter{

    @Override
    public void getCorrect(@NotNull String sid) {
        RetrofitClient.getInstance().create(IcveService.class)
                .getCorrect(Constant.getUserId(),sid)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanIcveExam>() {
                    @Override
                    public void onNext(BeanIcveExam beanIcveExam) {
                        // Code 1 passes the bean unchanged to getCorrectSuccess. Unlike the exam
                        // presenter, this path does not renumber questions. Any other code shows
                        // the server message instead.
                        if (beanIcveExam.getCode() == 1) {
                            getView().getCorrectSuccess(beanIcveExam);
                        }else {
                            getView().showMessage(beanIcveExam.getMsg());
                        }
                    }
                }));
    }
}
