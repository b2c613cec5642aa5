/*
 * Presenter for the single-reply detail screen. It sends get, delete and score requests through
 * FaceTeachService. Each request follows the same chain: it is built from RetrofitClient's
 * singleton, bound to the lifecycle, passed through the exception and scheduler transformers, and
 * observed by a BaseObserver wrapping the view. A response code of 1 goes to the matching success
 * callback, and any other code shows the response's message.
 */
package com.rallevel.faceteach.app.teacher.discuss.discussreplydetail;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussDetailBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DiscussReplyDetailPresenter extends BasePresenterImpl<DiscussReplyDetailContract.View>
        implements DiscussReplyDetailContract.Presenter {
    /**
     * Looks up one reply by its discussion id and reply id and hands the whole detail response to
     * the view.
     */
    @Override
    public void getDiscussReply(String discussId, String replyId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getDiscussReply(discussId,replyId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanDiscussDetailBase>() {
                    @Override
                    public void onNext(BeanDiscussDetailBase data) {
                        if(data.getCode() == 1){
                            getView().getDiscussReplyDetailSuccess(data);
                        }else{
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Deletes by reply id alone; the fragment responds to success by popping back.
     */
    @Override
    public void delDiscussReply(String replyId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .delDiscussReply(replyId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if(data.getCode() == 1){
                            mView.delDiscussReplySuccess(data);
                        }else{
                            mView.showMessage(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * The current user's id from Constant.getUserId() is sent as the scorer, along with a
     * comma-terminated id list such as "42,", the score text and the teach id.
     */
    @Override
    public void saveStuDiscussScore(String replyIds, String score, String faceTeachId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .saveStuDiscussScore(Constant.getUserId(),replyIds,score,faceTeachId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        // Only code 1 reaches saveStuDiscussScoreSuccess, which is where the
                        // fragment reports the score to ScreenManager.
                        if(data.getCode() == 1){
                            getView().saveStuDiscussScoreSuccess(data);
                        }else{
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
