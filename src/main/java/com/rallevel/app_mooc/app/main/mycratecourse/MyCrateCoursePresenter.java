/*
 * Requests one page of the user's created courses and routes the answer to the view. The call runs
 * on the schedulers set by RxUtils, maps errors through its exception transformer and is bound to
 * the presenter's lifecycle, with BaseObserver wrapping the view. A code of 1 passes the page to
 * the view and, when the page holds no rows, also signals noData; any other code shows the server
 * message.
 */
package com.rallevel.app_mooc.app.main.mycratecourse;

import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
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

public class MyCrateCoursePresenter extends BasePresenterImpl<MyCrateCourseContract.View> implements MyCrateCourseContract.Presenter {

    @Override
    public void getMySetCourseList(int type, int pageNum) {
        RetrofitClient.getInstance().create(MoocHttpService.class).getMySetCourseList(2, Constant.getUserId(), type,
                pageNum)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BaseBean<List<BeanCourse>>>() {
                    @Override
                    public void onNext(BaseBean<List<BeanCourse>> bean) {
                        if (bean.getCode()==1){
                            getView().getMySetCourseListSuccess(bean);
                            if (bean.getList() == null || bean.getList().size() == 0){
                                getView().setCurrentPage(PageType.noData);
                            }
                        }else {
                            // Concatenating with an empty string shows null as text instead of
                            // failing when msg is missing.
                            getView().showMessage(""+bean.getMsg());
                        }
                    }
                }));
    }
}
