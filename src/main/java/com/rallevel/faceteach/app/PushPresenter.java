/*
 * Sends two requests through the FaceTeachService proxy that RetrofitClient creates and ignores
 * what comes back. Each static method builds the service, applies the scheduler transformer and
 * then the exception transformer, and subscribes with a success consumer and an error consumer
 * that are both empty. Callers therefore get no result, no failure signal and no Disposable to
 * cancel the call. Nothing is stored between calls.
 */
package com.rallevel.faceteach.app;

import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.functions.Consumer;

public class PushPresenter {

    /**
     * Passes classId, activityId and teacherIds to the service unchanged and starts the request at
     * once.
     */
    public static void pushActivityToTea(String classId, String activityId, String teacherIds) {

        // The schedulers transformer is applied before the exception transformer, so error mapping
        // runs on the stream after threading is set.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .pushActivityToTea(classId, activityId, teacherIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase base) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Works the same way as pushActivityToTea, but calls pushMessageToFach with the class, user,
     * content and object ids.
     */
    public static void pushMessageToTeach(String classId, String userId, String content, String objId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .pushMessageToFach(classId, userId, content, objId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase base) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

}
