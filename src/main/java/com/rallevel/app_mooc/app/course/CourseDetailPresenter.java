/*
 * Makes the two course requests for the detail screen and routes each reply to the view. Each call
 * builds a service from the shared Retrofit client and passes the course id and the current user
 * id. It applies the lifecycle, scheduler and exception transformers in that order, then
 * subscribes through BaseObserver. A reply with code 1 goes to the matching success callback, and
 * any other code has its message shown.
 */
package com.rallevel.app_mooc.app.course;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class CourseDetailPresenter extends BasePresenterImpl<CourseDetailContract.View>
        implements CourseDetailContract.Presenter {

    @Override
    public void addCourseStudy(String courseOpenId) {
        // The join request; its code-1 reply makes the view dismiss its dialog and act on the
        // button label.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .addCourseStudy(2,courseOpenId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BaseBean>() {
                    @Override
                    public void onNext(BaseBean data) {
                        // Only code 1 counts as success. On any other code only showMessage runs,
                        // so the progress dialog the activity opened is not dismissed by this
                        // path.
                        if(data.getCode()==1){
                            CourseDetailPresenter.this.getView().addCourseStudySuccess(data);
                        }else {
                            CourseDetailPresenter.this.getView().showMessage(data.getMsg());
                        }
                    }
                }));

    }

    @Override
    public void getIsMyCourse(String openId) {
        // Asks whether the user is enrolled in the course; the view's reply handler uses the
        // answer to label the confirm button.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getIsMyCourse(2,openId,Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        // Only code 1 reaches getIsMyCourseSuccess. On any other code the button
                        // keeps its layout label.
                        if(data.getCode()==1){
                            CourseDetailPresenter.this.getView().getIsMyCourseSuccess(data);
                        }else {
                            CourseDetailPresenter.this.getView().showMessage(data.getMsg());
                        }
                    }
                }));

    }
}
