/*
 * Fetches the students of one brainstorm who have not joined it, through FaceTeachService, and
 * hands the result to the list view.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormunjoinstu;

import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormUnJoinStuBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class BrainStormUnJoinStuPresenter extends BasePresenterImpl<BrainStormUnJoinStuContract.View> implements BrainStormUnJoinStuContract.Presenter{

    @Override
    public void getUnJoinStuList(String stormId, int tag) {
        // The call passes stormId and tag unchanged and runs on the threads chosen by
        // schedulersTransformer. It is bound to the presenter's lifecycle and goes through
        // exceptionTransformer before BaseObserver sees it.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getUnJoinStuList(stormId,tag).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle())).compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanBrainStormUnJoinStuBase>(){

                    @Override
                    public void onNext(BeanBrainStormUnJoinStuBase beanBrainStormUnJoinStuBase) {
                        // Code 1 means success, and the whole response goes to the view. Any other
                        // code shows the server's message as a toast through showMessage.
                        if (beanBrainStormUnJoinStuBase.getCode() == 1) {
                            getView().getUnJoinStuListSuccess(beanBrainStormUnJoinStuBase);
                        }else{
                            getView().showMessage(beanBrainStormUnJoinStuBase.getMsg());
                        }
                    }
                }));
    }
}
