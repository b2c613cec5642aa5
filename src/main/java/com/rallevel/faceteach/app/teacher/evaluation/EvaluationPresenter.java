/*
 * Fetches evaluation statistics for a class and saves a teacher's score for a student, both
 * through the Retrofit FaceTeachService, and reports the results to the view. Before BaseObserver
 * subscribes, each request passes through RxUtils transformers for thread scheduling, for
 * lifecycle binding via getLifeCycle(), and for exception mapping. A response code of 1 counts as
 * success; any other code shows the server message instead.
 */
package com.rallevel.faceteach.app.teacher.evaluation;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import org.jetbrains.annotations.NotNull;

public class EvaluationPresenter extends BasePresenterImpl<EvaluationContract.IView> implements EvaluationContract.IPresenter{
    @Override
    public void getEvaluationStatistics(@NotNull String openClassId, @NotNull String channelSign) {
        RetrofitClient.getInstance().create(FaceTeachService.class).getEvaluationStatistics(openClassId,channelSign)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanEvaluationBase>() {
                    @Override
                    public void onNext(BeanEvaluationBase baseDatas) {
                        if (baseDatas.getCode() == 1){
                            // The full response object is passed on, so the view gets the star
                            // summary and the comment list together.
                            getView().getEvaluationStatisticsSuccess(baseDatas);
                        }else {
                            getView().showMessage(baseDatas.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveEvaluationStuScore (@NotNull String studentId,@NotNull String openClassId, int TeacherScore, int PerformanceScore) {
        // The service takes openClassId before studentId, the reverse of this method's parameter
        // order, followed by the two scores and a fixed final argument of 2.
        RetrofitClient.getInstance().create(FaceTeachService.class).saveEvaluationStuScore(openClassId, studentId, TeacherScore, PerformanceScore,2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase baseDatas) {
                        // Success carries no data back; the view is only told that the save
                        // completed.
                        if (baseDatas.getCode() == 1){
                            getView().saveEvaluationStuScoreSuccess();
                        }else {
                            getView().showMessage(baseDatas.getMsg());
                        }
                    }
                }));
    }
}
