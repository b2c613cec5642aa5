/*
 * Fetches the teacher exam list through the Retrofit service and reports the result to the
 * fragment view. The request is bound to the view's lifecycle, switched onto the library's
 * schedulers and passed through its exception transformer before BaseObserver receives it. A
 * response code of 1 is treated as success; any other code shows the server's message.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.teacher;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ExamListPresenter extends BasePresenterImpl<ExamListContract.View> implements ExamListContract.Presenter {

    @Override
    public void getExamList(String openClassId, String courseOpenId) {
        RetrofitClient.getInstance()
                .create(ZjyHttpService.class)
                .getTeaExamList(courseOpenId, openClassId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanExamBase>() {
                    @Override
                    public void onNext(BeanExamBase examBase) {
                        if (examBase.getCode() == 1){
                            getView().getExamListSuccess(examBase);
                        }else {
                            getView().showMessage(examBase.getMsg());
                        }
                    }
                }));

    }
}
