/*
 * Sends two vote requests through the shared Retrofit FaceTeachService and passes each outcome to
 * the attached view: closing a vote, and fetching a vote's result for the current user. Both
 * chains apply the same three RxUtils transformers in the same order: scheduling, lifecycle
 * binding, then exception mapping. Each then checks the response code. Only a code of 1 reaches
 * the view's success callback, and any other code shows the server's msg instead. Fetching a
 * result also turns the vote's JSON text into a list of selection entities before the response
 * reaches the subscriber.
 */
package com.rallevel.faceteach.app.common.vote;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.rallevel.faceteach.bean.StuSelectionEntity;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

public class VoteResultPresenter extends BasePresenterImpl<VoteResultContract.IView> implements VoteResultContract.IPresenter {

    @Override
    public void closeVote(String id) {
        // Returns without sending a request when no view is attached; getFaceTeachVoteResult has
        // no such guard.
        if (mView==null)
            return;
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .closeVote(id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<BeanBase>(getLifeCycle(), getView(),beanBean -> {
                    // Only code 1 is handed to closeVoteSuccess; for any other code the server's
                    // msg is shown instead.
                    if (beanBean.getCode() == 1) {
                        getView().closeVoteSuccess(beanBean);
                    } else {
                        getView().showMessage(beanBean.getMsg());
                    }
                }));
    }

    @Override
    public void getFaceTeachVoteResult(String id) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getFaceTeachVoteResult(id, Constant.getUserId())
                .doOnNext(beanVoteResultBase -> {
                    // dataJson is parsed only when the code is 1, so on any other code the
                    // selection list is not set here; the anonymous TypeToken keeps the generic
                    // List<StuSelectionEntity> type for Gson, which a plain List.class would lose.
                    if (beanVoteResultBase.getCode() == 1)
                        beanVoteResultBase.getVoteInfo().setStuSelectEntityList(new Gson().fromJson(beanVoteResultBase.getVoteInfo().getDataJson(),
                                new TypeToken<List<StuSelectionEntity>>() {
                                }.getType()));
                })
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanVoteInfo>(getView(),beanFaceTeachVoteResultBase -> {
                    // Unlike closeVote, this subscribes with BaseObserver and passes no lifecycle,
                    // but the same code 1 rule chooses between getFaceTeachVoteResultSuccess and
                    // showMessage.
                    if (beanFaceTeachVoteResultBase.getCode() == 1) {
                        getView().getFaceTeachVoteResultSuccess(beanFaceTeachVoteResultBase);
                    } else {
                        getView().showMessage(beanFaceTeachVoteResultBase.getMsg());
                    }
                }));
    }
}
