/*
 * Loads and changes the data behind a teacher's space: the course list, today's face-teach list,
 * counts of items waiting to be marked, and deletion of one face-teach entry. Each method builds a
 * Retrofit call from ZjyHttpService, binds it to the presenter's lifecycle, maps exceptions,
 * switches schedulers, and subscribes through a BaseObserver tied to the view. A response code of
 * 1 sends the payload to the matching view callback, and any other code shows the server message.
 * The view is the only shared state, and the four calls do not depend on each other, so they can
 * run in any order.
 */
package com.rallevel.app_zjy.app.main.teacher.sapce;

import com.google.gson.JsonObject;
import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ZjyTeacherPresenter extends BasePresenterImpl<ZjyTeacherContract.IView> implements ZjyTeacherContract.IPresenter {

    @Override
    public void getCourse() {
        // Fetches the courses for the user id held in Constant. RetryWhenProcess resubscribes on
        // error according to its own policy, so a failed attempt may be sent again before the
        // observer sees it.
        RetrofitClient.getInstance()
                .create(ZjyHttpService.class)
                .getCourseList(Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanZjyCourseBase>() {
                    @Override
                    public void onNext(BeanZjyCourseBase beanFaceTeachBase) {
                        // Only code 1 counts as success; every other code, including other
                        // non-error codes, falls through to showing msg.
                        if (beanFaceTeachBase.getCode() == 1) {
                            getView().getCourseListSuccess(beanFaceTeachBase);
                        } else {
                            getView().showMessage(beanFaceTeachBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getFaceTeach() {
        // The date string uses yyyy-MM-dd with zero padding and is the only date filter sent, so
        // the list is limited to the current day.
        String today = DateTimeFormatUtil.getCurrenDateString("yyyy-MM-dd");
        // The zero and the two nulls are passed through unchanged; only the user id and today's
        // date vary between calls.
        RetrofitClient.getInstance()
                .create(ZjyHttpService.class)
                .getFaceTeachList(Constant.getUserId(),0,null,null,today)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanZjyFaceTeachBase>() {
                    @Override
                    public void onNext(BeanZjyFaceTeachBase beanFaceTeachBase) {
                        if (beanFaceTeachBase.getCode() == 1) {
                            getView().getFaceTeachListSuccess(beanFaceTeachBase);
                        } else {
                            getView().showMessage(beanFaceTeachBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void delFaceTeach(String id) {
        // Unlike the two loaders above, this call has no retryWhen, so a failed delete reaches the
        // observer after a single attempt. Schedulers are also composed before lifecycle binding
        // here.
        RetrofitClient.getInstance()
                .create(ZjyHttpService.class)
                .delFaceTeach(id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase resBase) {
                        // On success the whole BeanBase is handed to the view. The view decides
                        // whether to reload, and this presenter keeps no list of its own.
                        if (resBase.getCode() == 1) {
                            getView().delFaceTeachSuccess(resBase);
                        } else {
                            getView().showMessage(resBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getMarkActivityCount() {
        // The response is read as a raw JsonObject instead of a bean, so field names are looked up
        // by string below.
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getMarkActivityCount(Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Expects "code" to be present, and on success expects "result" to hold
                        // all three integer counters. The three counts go to the view in the order
                        // homework, exam, student.
                        if (jsonObject.get("code").getAsInt() == 1) {
                            int checkHomeworkCount = jsonObject.getAsJsonObject("result").get("checkHomeworkCount").getAsInt();
                            int checkExamCount = jsonObject.getAsJsonObject("result").get("checkExamCount").getAsInt();
                            int checkStuCount = jsonObject.getAsJsonObject("result").get("checkStuCount").getAsInt();
                            getView().getMarkActivityCountSuccess(checkHomeworkCount, checkExamCount, checkStuCount);
                        } else {
                            // On failure "msg" is read as a string and shown as it is.
                            String msg = jsonObject.get("msg").getAsString();
                            getView().showMessage(msg);
                        }
                    }
                }));
    }
}
