/*
 * Carries out the ask list's two server calls: fetching a session's asks and deleting one ask.
 * Both build the FaceTeachService from the shared RetrofitClient and pass the call through the
 * scheduler, lifecycle and exception transformers from RxUtils. Each then subscribes a
 * BaseObserver that holds the view. The reply's code picks the callback.
 */
package com.rallevel.faceteach.app.teacher.ask;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanAskListBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AskListPresenter extends BasePresenterImpl<AskListContract.View> implements AskListContract.Presenter {

    @Override
    public void getAskList(String courseOpenId,String faceTeachId) {
        RetrofitClient.getInstance().create(FaceTeachService.class).getAskList(courseOpenId,faceTeachId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanAskListBase>() {
                    @Override
                    public void onNext(BeanAskListBase o) {
                        // Code 1 hands the whole reply to the view; any other code only shows the
                        // server's msg, so the list keeps its old rows.
                        if (o.getCode() == 1){
                            getView().getAskListSuccess(o);
                        }else{
                            getView().showMessage(o.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void delQuiz(String quizId,String courseOpenId,String faceTeachId) {
        RetrofitClient.getInstance().create( FaceTeachService.class).delQuiz(quizId,courseOpenId,faceTeachId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase o) {
                        // On success the fragment shows the message and reloads; on any other code
                        // nothing is reloaded.
                        if (o.getCode() == 1){
                            getView().delQuizSuccess(o);
                        }else{
                            getView().showMessage(o.getMsg());
                        }
                    }
                }));
    }
}
