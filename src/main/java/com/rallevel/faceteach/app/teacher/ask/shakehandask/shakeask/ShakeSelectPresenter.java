/*
 * Presenter for the shake screen with a single request: it saves the quiz selection through the
 * Retrofit service. RxUtils schedules the call, binds it to the presenter's lifecycle and maps
 * errors before the response reaches the BaseObserver. Code 1 goes to saveQuizStuSuccess, and any
 * other code goes to showMessage, which on this screen also leaves it.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.shakeask;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanSaveQuizStuBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ShakeSelectPresenter extends BasePresenterImpl<ShakeSelectContract.View> implements ShakeSelectContract.Presenter {


    @Override
    public void saveQuizStu(String ykt_id, int quiz_status, String stu_ids, int num) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .saveQuizStu(ykt_id,quiz_status,stu_ids,num,2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanSaveQuizStuBase>() {
                    @Override
                    public void onNext(BeanSaveQuizStuBase beanSaveQuizStuBase) {
                        // Only code 1 counts as success; anything else is reported with the
                        // server's msg text.
                        if (beanSaveQuizStuBase.getCode()==1){
                            getView().saveQuizStuSuccess(beanSaveQuizStuBase);
                        }else {
                            getView().showMessage(beanSaveQuizStuBase.getMsg());
                        }
                    }
                }));
    }
}
