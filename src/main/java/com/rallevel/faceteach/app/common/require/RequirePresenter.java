/*
 * Loads a requirement's reply data and saves a student's score over HTTP, passing each result to
 * the view. Both methods build a call from FaceTeachService, apply the scheduler, lifecycle and
 * exception transformers, and subscribe with a BaseObserver tied to the current view. A response
 * code of 1 counts as success; any other code shows the server's message instead.
 */
package com.rallevel.faceteach.app.common.require;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class RequirePresenter extends BasePresenterImpl<RequireConstant.IView> implements RequireConstant.IPresenter {
    @Override
    public void getRequireData(String openClassId, String faceTeachId, String requireId, String stuId) {
        // The arguments go to the service in a different order from this method's parameters:
        // requireId first, then openClassId, faceTeachId, stuId and the constant 2.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getRequireReplyList(requireId, openClassId, faceTeachId, stuId, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<RequireBean>() {
                    @Override
                    public void onNext(RequireBean requireBean) {
                        // Only code 1 hands the requirement info to the view; every other code
                        // shows the server's msg.
                        if (requireBean.getCode() == 1) {
                            getView().getRequireDataSuccess(requireBean.getRequireInfo());
                        } else {
                            getView().showMessage(requireBean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveRequireStuScore(String requireId, String replyDetailId, String score) {
        // Removes one trailing comma so the id list ends cleanly, e.g. "12,15," becomes "12,15".
        // Since lastIndexOf finds the final comma, "12,15,," becomes "12,15,". A null
        // replyDetailId throws here.
        if (replyDetailId.endsWith(",")) {
            StringBuffer sb = new StringBuffer(replyDetailId);
            replyDetailId = sb.delete(sb.lastIndexOf(","), sb.length()).toString();
        }
        RetrofitClient.getInstance().create(FaceTeachService.class).saveRequireStuScore(requireId, replyDetailId, score, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // On success the server's message is passed to saveScoreSuccess rather
                        // than shown through showMessage.
                        if (beanBase.getCode() == 1) {
                            getView().saveScoreSuccess(beanBase.getMsg());
                        } else getView().showMessage(beanBase.getMsg());
                    }
                }));
    }
}
