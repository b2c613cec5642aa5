/*
 * Fetches data for the student's face-to-face lesson screen through the Retrofit service and hands
 * the results back to the bound view. Each method returns early when no view is attached. It then
 * builds the request with the logged-in user id from Constant, runs it through the shared
 * scheduler and error transformers, and lets BaseObserver deliver the response. A response counts
 * as success only when its code equals 1; any other code shows the server's msg through
 * showMessage instead.
 */
package com.rallevel.faceteach.app.student;

import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.BeanZjyCellInfoBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class LessonTeachPresenter extends BasePresenterImpl<LessonTeachContract.View> implements LessonTeachContract.Presenter {

    @Override
    public void getCellInfoByCellId(String openClassId, String cellId) {

        // With no view there is nothing to report to, so no request is sent.
        if (mView == null) return;
        RetrofitClient
                .getInstance()
                .create(FaceTeachService.class)
                .getCellInfoByCellId(openClassId,Constant.getUserId(),cellId, 2)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanZjyCellInfoBase>() {
                    @Override
                    public void onNext(BeanZjyCellInfoBase beanZjyCellTotalInfo) {
                        if (beanZjyCellTotalInfo.getCode() == 1) {
                            getView().getCellInfoByCellIdSuccess(beanZjyCellTotalInfo);
                        } else {
                            getView().showMessage(beanZjyCellTotalInfo.getMsg());
                        }

                    }
                }));

                
    }

    @Override
    public void getStuFaceActivityList(String courseOpenId, int openClassId, String cellId) {

        if (mView == null) return;
        RetrofitClient
                .getInstance()
                .create(FaceTeachService.class)
                .getStuFaceActivityList(courseOpenId, Constant.getUserId(), openClassId,cellId)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanStuClassActivityBase>() {
                    @Override
                    public void onNext(BeanStuClassActivityBase beanStuClassActivityBase) {
                        if (beanStuClassActivityBase.getCode() == 1) {
                            getView().StuFaceActivityListSuccess(beanStuClassActivityBase);
                        } else {
                            getView().showMessage(beanStuClassActivityBase.getMsg());
                        }
                        
                    }
                }));

    }
}
