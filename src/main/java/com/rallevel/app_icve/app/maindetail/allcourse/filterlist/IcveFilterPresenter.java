/*
 * Loads one page of projects or schools for the current user and reports the result to the filter
 * view. The request runs through the framework's scheduler, error and lifecycle transformers
 * before a BaseObserver delivers it. The view receives each response whose code is 1 first. After
 * that, an empty list triggers the noData state, and a non-empty list gets an "all" entry added at
 * its head.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.filterlist;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveFilterBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class IcveFilterPresenter extends BasePresenterImpl<IcveFilterContract.View> implements IcveFilterContract.Presenter {

    @Override
    public void getProjectAndSchool(int type, String schoolname, int page) {
        // The transformers are applied in order: threading, then mapping errors, then tying the
        // subscription to the view's lifecycle so the request ends when that lifecycle does.
        RetrofitClient.getInstance().create(IcveService.class)
                .getProjectAndSchool(Constant.getUserId(), type, schoolname, page)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanIcveFilterBase>() {
                    @Override
                    public void onNext(BeanIcveFilterBase bean) {
                        // A code of 1 marks success; any other code only shows the server's
                        // message, and the list is left unchanged.
                        if (bean.getCode() == 1) {
                            getView().getProjectAndSchoolSucess(bean);
                            // A null list and an empty list are both reported as noData, which the
                            // fragment answers by finishing load-more.
                            if (bean.getList() == null || bean.getList().size() == 0) {
                                getView().setCurrentPage(PageType.noData);
                            } else {
                                // The added entry has only a label, no id: "all projects" when
                                // type is 1, "all schools and enterprises" for any other type. It
                                // is put at index 0 of this page's list, whatever the page number.
                                if (type == 1) {
                                    BeanIcveFilterBase.BeanIcveFilter filter = new BeanIcveFilterBase.BeanIcveFilter();
                                    filter.setProjectName("全部项目");
                                    bean.getList().add(0, filter);
                                } else {
                                    BeanIcveFilterBase.BeanIcveFilter filter = new BeanIcveFilterBase.BeanIcveFilter();
                                    filter.setProjectName("全部学校和企业");
                                    bean.getList().add(0, filter);
                                }
                            }
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
