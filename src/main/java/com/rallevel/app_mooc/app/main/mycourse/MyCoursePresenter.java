/*
 * Fetches one page of the user's courses and routes the result to the view. A response with code 1
 * goes to onCourseSuccess, and an empty or null list then also switches the view to noData. Any
 * other code shows the server message instead.
 */
package com.rallevel.app_mooc.app.main.mycourse;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

public class MyCoursePresenter extends BasePresenterImpl<MyCourseContract.View> implements MyCourseContract.Presenter {
    @Override
    public void getMyCourseList(String course_status, int page) {
        // Requests with the fixed values 2 and 0, together with the status filter, the current
        // user id and the page. The transformers set the schedulers, handle exceptions and tie the
        // subscription to the presenter's lifecycle.
        RetrofitClient.getInstance()
                .create(MoocHttpService.class)
                .getMyCourseList(2, course_status, Constant.getUserId(), 0, page)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BaseBean<List<BeanCourse>>>() {
                    @Override
                    public void onNext(BaseBean<List<BeanCourse>> baseBean) {
                        if(baseBean.getCode() == 1){
                            getView().onCourseSuccess(baseBean);
                            // Runs after onCourseSuccess, so loadMoreEnd acts on a list that has
                            // already been updated.
                            if(baseBean.getList() == null || baseBean.getList().size() == 0){
                                getView().setCurrentPage(PageType.noData);
                            }
                        }else{
                            // Joining with "" turns a null message into the text "null" rather
                            // than passing null to the view.
                            getView().showMessage(""+ baseBean.getMsg());
                        }
                    }
                }));
    }
}
