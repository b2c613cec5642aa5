/*
 * Loads face-teach data for FaceTeachFragment through ZjyHttpService with the current user's id.
 * It sends two independent requests: one for the days that have sessions and one for the sessions
 * of a single day. Both responses pass through the same scheduler, lifecycle-binding and exception
 * transformers before reaching a BaseObserver. A response code of 1 counts as success and is
 * handed to the view. Any other code shows the response message instead.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.HashMap;

public class FaceTeachPresenter extends BasePresenterImpl<FaceTeachContract.View> implements FaceTeachContract.Presenter {


    @Override
    public void getFaceTeachDate(int type, String courseId, String classId) {

        // courseId and classId are null when the fragment has no course; type is forwarded as
        // received.
        RetrofitClient.getInstance().create(ZjyHttpService.class).getFaceTeachDate(type, courseId,  classId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1) {
                            HashMap<String,String> dataList = new HashMap<>();
                            // Each entry is expected as year-month-day joined by '-', and it is
                            // split into its three parts.
                            for (String date:base.getDateList()) {
                                String year = date.split("-")[0];
                                String month = date.split("-")[1];
                                String day = date.split("-")[2];
                                // A leading zero is dropped so that keys are unpadded like the
                                // fragment's dates: "07" becomes "7". replaceAll removes every
                                // '0', which for 01 to 09 leaves only the digit, while "10" or
                                // "20" do not start with '0' and are kept.
                                if (month.toCharArray()[0] == '0') {
                                    month = month.replaceAll("0","");
                                }
                                if (day.toCharArray()[0] == '0') {
                                    day = day.replaceAll("0","");
                                }
                                String format = year + "-" + month + "-" + day;
                                // The normalised day is stored with "1" when
                                // DateTimeFormatUtil.comparisonTime returns true for it and "0"
                                // otherwise; a repeated day overwrites its earlier entry.
                                if (DateTimeFormatUtil.comparisonTime(format,"yyyy-MM-dd")){
                                    dataList.put(format,"1");
                                } else {
                                    dataList.put(format,"0");
                                }
                            }
                            getView().getFaceTeachDateSuccess(dataList);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getFaceTeachList(String date, String courseId,  String classId) {
        // The service receives date, user id, class id and then course id, the reverse of this
        // method's course and class parameter order.
        RetrofitClient.getInstance().create(ZjyHttpService.class).getFaceTeachList(date,Constant.getUserId(),classId,courseId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanStuFaceTeachBase>() {
                    @Override
                    public void onNext(BeanStuFaceTeachBase base) {
                        if (base.getCode() == 1) {
                            getView().getFaceTeachListSuccess(base);
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
}
