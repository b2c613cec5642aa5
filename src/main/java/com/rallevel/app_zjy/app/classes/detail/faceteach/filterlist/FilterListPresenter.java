/*
 * Fetches the course and class lists behind a filter picker and hands each one to the attached
 * view. Each of the four methods follows the same path: it returns early when no view is attached,
 * builds the request through the shared Retrofit client with the current user's id from Constant,
 * applies the scheduling, lifecycle and error transformers, and subscribes through BaseObserver.
 * On a response with code 1, a synthetic first entry is inserted at index 0, so the picker offers
 * an "all" choice ahead of the real items; any other code shows the server's message instead. All
 * four report through getCourseOrClassListSuccess with the whole BeanFilterBase, and only the list
 * each method touched carries the extra entry.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.filterlist;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class FilterListPresenter extends BasePresenterImpl<FilterListContract.View> implements FilterListContract.Presenter {
    @Override
    public void getClassListByStuId(String courseOpenId) {
        // Returns without a request when no view is attached, because every callback below reports
        // through getView().
        if (mView == null) return;
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getClassListByStuId(Constant.getUserId(), courseOpenId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanFilterBase>() {
                    @Override
                    public void onNext(BeanFilterBase beanFilterBase) {
                        // Code 1 means success; the placeholder entry sets only a name, and its
                        // other fields keep the new object's defaults.
                        if (beanFilterBase.getCode() == 1) {
                            BeanFilterBase.BeanFilterClass filterClass = new BeanFilterBase.BeanFilterClass();
                            filterClass.setClassName("全部班级");
                            // After this insert, picker position 0 is the all-classes choice and
                            // position n is the server's item n-1; for example, position 3 is the
                            // third class returned. getClassList() must be non-null here or the
                            // add throws.
                            beanFilterBase.getClassList().add(0, filterClass);
                            getView().getCourseOrClassListSuccess(beanFilterBase);
                        } else {
                            getView().showMessage(beanFilterBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getCourseListByStuId() {
        if (mView == null) return;
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getCourseListByStuId(Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanFilterBase>() {
                    @Override
                    public void onNext(BeanFilterBase beanFilterBase) {
                        // Same success rule as the class request, but the placeholder goes into
                        // the course list.
                        if (beanFilterBase.getCode() == 1) {
                            BeanFilterBase.BeanFilterClass filterClass = new BeanFilterBase.BeanFilterClass();
                            filterClass.setCourseName("全部课程");
                            // With two courses returned, the list becomes [全部课程, course A, course
                            // B].
                            beanFilterBase.getCourseList().add(0, filterClass);
                            getView().getCourseOrClassListSuccess(beanFilterBase);
                        } else {
                            getView().showMessage(beanFilterBase.getMsg());

                        }
                    }
                }));
    }

    @Override
    public void getFaceCourseClassList(String courseOpenId) {
        if (mView == null) return;
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getFaceCourseClassList(courseOpenId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanFilterBase>() {
                    @Override
                    public void onNext(BeanFilterBase beanFilterBase) {
                        if (beanFilterBase.getCode() == 1) {
                            BeanFilterBase.BeanFilterClass filterClass = new BeanFilterBase.BeanFilterClass();
                            filterClass.setClassName("全部班级");
                            // This response keeps its classes in getCourseClassList() rather than
                            // getClassList(), so the view reads a different field for this
                            // request.
                            beanFilterBase.getCourseClassList().add(0, filterClass);
                            getView().getCourseOrClassListSuccess(beanFilterBase);
                        } else {
                            getView().showMessage(beanFilterBase.getMsg());
                        }

                    }
                }));
    }

    @Override
    public void getTeaCourseList() {
        if (mView == null)return;
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getTeaCourseList(Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanFilterBase>() {
                    @Override
                    public void onNext(BeanFilterBase beanFilterBase) {
                        if (beanFilterBase.getCode() == 1) {
                            BeanFilterBase.BeanFilterClass filterClass = new BeanFilterBase.BeanFilterClass();
                            filterClass.setCourseName("全部课程");
                            beanFilterBase.getCourseList().add(0, filterClass);
                            getView().getCourseOrClassListSuccess(beanFilterBase);
                        } else {
                            getView().showMessage(beanFilterBase.getMsg());

                        }
                    }
                }));
    }

}
