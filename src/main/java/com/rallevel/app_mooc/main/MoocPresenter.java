/*
 * Fetches data for MoocFragment through MoocHttpService: the user's recent-study list, and the
 * resource behind a course's last study cell. Both requests run through the same three
 * transformers, for threading, error handling and lifecycle binding. A reply code of 1 then hands
 * the reply to the view, and any other code shows the reply's message.
 */
package com.rallevel.app_mooc.main;

import com.rallevel.app_mooc.bean.BeanRecentStudy;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

public class MoocPresenter extends BasePresenterImpl<MoocContract.View>
        implements MoocContract.Presenter{
    @Override
    public void getMyRecentStudyList() {
        // The fixed first argument 2 and the current user id select the list; the reply is parsed
        // as RecentStudyBase.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getMyRecentStudyList(2, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<RecentStudyBase>(getView(), new ObserverOnNext<RecentStudyBase>() {
                    @Override
                    public void onNext(RecentStudyBase recentStudyBase) {
                        if (recentStudyBase.getCode() == 1) {
                            getView().onRecentStudySuccess(recentStudyBase.getList());
                        } else {
                            getView().showMessage(recentStudyBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void loadRes(List<BeanRecentStudy.LastStudyBean> beanList) {
        // Uses only the first entry's course open id and cell id, so beanList must be non-empty.
        // The same list is passed back to the view, which reads that first cell id again.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .viewDirectory(2, beanList.get(0).getCourseOpenId(),
                        beanList.get(0).getCellId(),
                        Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanMoocRes>(getView(), new ObserverOnNext<BeanMoocRes>() {
                    @Override
                    public void onNext(BeanMoocRes beanRes) {
                        if (beanRes.getCode() == 1) {
                            getView().loadResSuccess(beanRes,beanList);
                        } else {
                            getView().showMessage(beanRes.getMsg());
                        }
                    }
                }));
    }
}
