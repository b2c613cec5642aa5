/*
 * Sends the quiz JSON to the server and reports the outcome to the view.
 */
package com.rallevel.faceteach.app.teacher.ask.addask;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddAskPresenter extends BasePresenterImpl<AddAskContract.View> implements AddAskContract.Presenter {


    @Override
    public void addQuiz(String quiz) {
        // The three transformers apply threading, tie the request to the view's lifecycle and
        // convert errors, in that order, before ProgressObserver handles the reply.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .addQuiz(quiz)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<BeanBase>(getLifeCycle(),getView(),(response)->{
                    // Code 1 means success; any other code shows the server's message, and the
                    // view is not told of success.
                    if (response.getCode() == 1){
                        getView().addQuizSuccess(response);
                    }else{
                        getView().showMessage(response.getMsg());
                    }
                }));
    }


}
