/*
 * Runs the reply screen's two network calls and passes their results to the view. Each call builds
 * a FaceTeachService request through the shared RetrofitClient, binds it to the view lifecycle,
 * applies the RxUtils exception and scheduler transformers, and subscribes with a
 * ProgressObserver. A response code of 1 goes to the matching success callback; any other code
 * shows the server message.
 */
package com.rallevel.faceteach.app.student.brainstorm.reply;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ReplyStormPresenter extends BasePresenterImpl<ReplyStormContract.IView> implements ReplyStormContract.IPresenter {
    @Override
    public void getStormInfo(String actId) {
        // The current user id from Constant is added to the activity id, so the response carries
        // this user's own earlier answer.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getBrainStormStuInfo(actId,Constant.getUserId()).compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), baseBean -> {
                    // Only code 1 counts as success; the whole response goes to the view so it can
                    // read both the prompt and the earlier answer.
                    if (baseBean.getCode()==1){
                        getView().getStormInfoSuccess(baseBean);
                    }else{
                        getView().showMessage(baseBean.getMsg());
                    }
                }));
    }

    @Override
    public void saveStuBrainStorm(String actId, String stromId, String jsonDoc, String courserOpenId, String openClssId, String content) {
        // The fragment's six values go through unchanged, followed by a fixed 2 and the current
        // user id.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .saveStuBrainStorm(actId,stromId,jsonDoc,courserOpenId,openClssId,content,2, Constant.getUserId()).compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), baseBean -> {
                    if (baseBean.getCode()==1){
                        // Only the message goes to the view; on success the fragment then pushes
                        // its notice and closes.
                        getView().saveStormSuccess(baseBean.getMsg());
                    }else{
                        getView().showMessage(baseBean.getMsg());
                    }
                }));
    }
}
