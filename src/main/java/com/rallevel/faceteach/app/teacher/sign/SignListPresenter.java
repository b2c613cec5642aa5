/*
 * Runs the three sign-in list requests against FaceTeachService and reports the results to the
 * attached view. Each method builds the service from the shared Retrofit client and applies the
 * same scheduler, lifecycle and exception transformers in that order. It then subscribes with a
 * BaseObserver that is given the view. A response with code 1 goes to the matching success
 * callback; any other code sends the server's msg to showMessage.
 */
package com.rallevel.faceteach.app.teacher.sign;

import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class SignListPresenter extends BasePresenterImpl<SignListContract.View> implements SignListContract.Presenter {
    @Override
    public void delSign(String signId, String courseOpenId, String teachId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .delSign(signId,courseOpenId,teachId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        // Code 1 means success. A delete answered with code 0, for example, only
                        // shows the server message, and the fragment does not reload the list.
                        if(data.getCode()==1){
                            getView().delSignSuccess(data);
                        }else{
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getCheckList(String teachId) {
        // The id passed is the teaching session's id, which the fragment takes from its arguments.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getCheckList(teachId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanSignBase>(getView(), new ObserverOnNext<BeanSignBase>() {
                    @Override
                    public void onNext(BeanSignBase data) {
                        if(data.getCode()==1){
                            getView().getCheckListSuccess(data);
                        }else{
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));

    }

    @Override
    public void startSign(String signId,String title) {
        // Starting sends only the id and title. The fragment keeps the id so it can open the live
        // screen after code 1.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .startSign(signId,title)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if(data.getCode()==1){
                            getView().startSignSuccess(data);
                        }else{
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));

    }
}
