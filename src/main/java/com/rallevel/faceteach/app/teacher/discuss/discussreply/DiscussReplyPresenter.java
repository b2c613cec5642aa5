/*
 * Presenter for the teacher's reply list screen, sending three requests through FaceTeachService:
 * load a discussion's replies, end a discussion, and save a score for replies. Each request is
 * built from RetrofitClient's singleton and composed with RxUtils' lifecycle binding, exception
 * transformer and scheduler transformer, in that order. The result is delivered through a
 * BaseObserver wrapping the view. A response code of 1 counts as success and reaches the matching
 * view callback; any other code shows the response's message instead.
 */
package com.rallevel.faceteach.app.teacher.discuss.discussreply;

import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussReplyBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DiscussReplyPresenter extends BasePresenterImpl<DiscussReplyContract.View>
        implements DiscussReplyContract.Presenter {

    @Override
    public void getDiscussReplyList(String discussId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getDiscussReplyList(discussId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanDiscussReplyBase>() {
                    @Override
                    public void onNext(BeanDiscussReplyBase data) {
                        // Only code 1 is success; every other code, including 0, is reported by
                        // showing data.getMsg() and no success callback runs.
                        if(data.getCode() == 1){
                            // Before the view sees the data, each document of the discussion gets
                            // its previewUrl set to its docOssPreview value.
                            for (BeanDocBase docBean:data.getDiscussInfo().getDocJson()) {
                                docBean.setPreviewUrl(docBean.getDocOssPreview());
                            }
                            getView().getDiscussReplyListSuccess(data);
                        }else{
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void overDiscuss(String discussId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .overDiscuss(discussId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(),new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if(data.getCode() == 1){
                            getView().overDiscussSuccess(data);
                        }else{
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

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
                        if(data.getCode() == 1){
                            mView.saveStuDiscussScoreSuccess(data);
                        }else{
                            mView.showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
