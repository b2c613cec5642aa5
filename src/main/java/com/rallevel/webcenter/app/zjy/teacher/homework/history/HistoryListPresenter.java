/*
 * Fetches a homework's submission records from the web service and adds the signed-in user's id
 * and role taken from Constant. A response whose code is 1 goes to the view as a list; for any
 * other code the server's message is shown instead.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.history;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanStuHomeworkRecordBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class HistoryListPresenter extends BasePresenterImpl<HistoryListContract.View> implements HistoryListContract.Presenter{

    @Override
    public void getHomeworkStuRecord(String openClassId,String homeworkId, String termTimeId) {
        // The composed steps set the threading, tie the stream to the presenter's lifecycle, then
        // map errors before BaseObserver receives the result.
        RetrofitClient.getInstance().create(WebHttpService.class).getHomeworkStuRecord(openClassId,homeworkId, Constant.getUserId(), Constant.getRole(), termTimeId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanStuHomeworkRecordBase>(getView(), new ObserverOnNext<BeanStuHomeworkRecordBase>() {
                    @Override
                    public void onNext(BeanStuHomeworkRecordBase base) {
                        // A code of 1 means success. With any other code the view gets only the
                        // server's message, and the list stays as it was.
                        if(base.getCode() == 1){
                            getView().getHomeworkStuRecordSuccess(base);
                        }else{
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
}
