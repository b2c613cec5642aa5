/*
 * Fetches one page of courses for the current user and passes the outcome to the view. The request
 * is tied to the view's lifecycle and passes through the library's exception and scheduler
 * transformers. BaseObserver then receives the result and hands it to the onNext shown here.
 */
package com.rallevel.app_icve.app.maindetail.professiondetail;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class IcveProfessionDetailPresenter extends BasePresenterImpl<IcveProfessionDetailContract.IView> implements IcveProfessionDetailContract.Presenter {


    @Override
    public void getAllCourse(int orderType, int courseType, String key, String authorUnit, String courseCategoryId, int page) {
        RetrofitClient.getInstance().create(IcveService.class)
                .getAllCourse(Constant.getUserId(), orderType, courseType, key, authorUnit, courseCategoryId, page)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<BeanIcveAllCourseBase>(getView(), new ObserverOnNext<BeanIcveAllCourseBase>() {
                    @Override
                    public void onNext(BeanIcveAllCourseBase base) {
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the list as it is.
                        if (base.getCode() == 1) {
                            getView().getAllCourseSuccess(base);
                            // An empty or missing list still goes to the view first, so that on
                            // page 1 the rows are cleared; the end of the data is marked only
                            // after that.
                            if (base.getList() == null || base.getList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                        } else {
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
}
