/*
 * Makes the fragment's four network calls through the Retrofit WebHttpService: the submitted list,
 * the not-submitted list, a single score and a rejection. Each chain applies the same transformers
 * for threading, error mapping and lifecycle binding, then hands the result to a BaseObserver
 * wrapping the view. A response code of 1 counts as success and goes to the matching View
 * callback; any other code shows the server's message through showMessage.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.info;

import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class InfoListPresenter extends BasePresenterImpl<InfoListContract.View> implements InfoListContract.Presenter {

    @Override
    public void getReadStuList(BeanZjyHomeworkBase.BeanHomework homework, int status) {
        // Binding to the presenter's lifecycle stops delivery once that lifecycle ends.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getReadStuList(homework.getCourseOpenId(), homework.getOpenClassId(), homework.getHomeworkId(), homework.getHomeworkTermTimeId(), status)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanHomeworkStuBase>() {
                    @Override
                    public void onNext(BeanHomeworkStuBase stu) {
                        // Each row gets the requested status and the homework's type, so every row
                        // carries the context of its list. For example, a status-1 list for type 2
                        // homework gives every row status 1 and type 2.
                        if (stu.getCode() == 1) {
                            for (BeanHomeworkStuBase.BeanHomeworkStu beanHomeworkStu : stu.getHomeworkStuList()) {
                                beanHomeworkStu.setStatus(status);
                                beanHomeworkStu.setHomeworkType(homework.getHomeworkType());
                            }
                            getView().getReadStuListSuccess(stu);
                        } else
                            getView().showMessage(stu.getMsg());
                    }
                }));
    }

    @Override
    public void getUnSubmitList(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getUnSubmitList(courseOpenId, openClassId, homeworkId, homeworkTermTimeId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanHomeworkStuBase>() {
                    @Override
                    public void onNext(BeanHomeworkStuBase stu) {
                        // Rows of the not-submitted list are not given a status or type, and they
                        // go to the same success callback as the submitted list.
                        if (stu.getCode() == 1)
                            getView().getReadStuListSuccess(stu);
                        else
                            getView().showMessage(stu.getMsg());
                    }
                }));
    }

    @Override
    public void markingStuHomework(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId, String stuhomeworkId, String stuId, double score) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .markingStuHomework(Constant.getUserId(), courseOpenId, openClassId, homeworkId, homeworkTermTimeId, stuhomeworkId, stuId, 2, score)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        // A success reply makes the fragment reload the whole list.
                        if (base.getCode() == 1)
                            getView().markingStuHomeworkSuccess(base);
                        else
                            getView().showMessage(base.getMsg());
                    }
                }));
    }

    public void rejectHomework(String stuhomeworkId) {
        RetrofitClient.getInstance().create(WebHttpService.class)
                .rejectHomework(stuhomeworkId, stuhomeworkId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase base) {
                        if (base.getCode() == 1)
                            getView().rejectHomeworkSuccess(base);
                        else
                            getView().showMessage(base.getMsg());
                    }
                }));
    }

}
