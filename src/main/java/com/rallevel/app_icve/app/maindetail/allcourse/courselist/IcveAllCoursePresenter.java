/*
 * Fetches one page of courses through the Retrofit IcveService, passing the current user id and
 * the caller's filters and page number. The call passes through three shared Rx transformers, the
 * last one tied to the presenter's lifecycle, before BaseObserver delivers the result. A code of 1
 * sends the response to the view and also signals noData when the list is null or empty. Any other
 * code shows the server's message instead.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.courselist;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class IcveAllCoursePresenter extends BasePresenterImpl<IcveAllCourseContract.IView> implements IcveAllCourseContract.Presenter {
    @Override
    public void getAllCourse(int schoolId, int courseCategory, String pid, String projectCategory, String key, int pageNo) {
        RetrofitClient.getInstance().create(IcveService.class)
                .getAllCourse(Constant.getUserId(), schoolId, courseCategory,pid,projectCategory,key,pageNo)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanIcveAllCourseBase>(getView(),
                        new ObserverOnNext<BeanIcveAllCourseBase>() {
                            @Override
                            public void onNext(BeanIcveAllCourseBase base) {
                                 // The response is handed to the view before the empty check. An
                                 // empty page is therefore applied to the adapter first (replacing
                                 // rows when it is page 1), and only then is load-more ended.
                                 if(base.getCode() == 1){
                                     getView().getAllCourseSuccess(base);
                                     if(base.getList() == null||base.getList().size() == 0){
                                         getView().setCurrentPage(PageType.noData);
                                     }
                                 }else{
                                     // A code other than 1 shows the server message as a toast
                                     // through the fragment's showMessage. The list is left
                                     // unchanged.
                                     getView().showMessage(base.getMsg());
                                 }
                            }
                        }));

    }
}
