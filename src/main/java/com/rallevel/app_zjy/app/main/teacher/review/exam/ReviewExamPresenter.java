/*
 * Runs the four network requests the review screen needs and hands the results back to its view.
 * Every request sends the current user id, applies the same three RxUtils transformers in the same
 * order, and treats response code 1 as success; any other code shows the server message. The two
 * paged list requests also report noData when a page holds fewer than 10 items or is null. That
 * report comes after the success callback has stored the cursor, so load-more is ended last.
 */
package com.rallevel.app_zjy.app.main.teacher.review.exam;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class ReviewExamPresenter extends BasePresenterImpl<ReviewExamContract.IView> implements ReviewExamContract.IPresenter {
    private ZjyHttpService mHttpService;

    public ReviewExamPresenter() {
        // The service is created once per presenter and reused by all four requests.
        mHttpService = RetrofitClient.getInstance().create(ZjyHttpService.class);
    }

    @Override
    public void getMyCourseList() {
        // The request is tied to the view's lifecycle from getLifeCycle before the error and
        // scheduler transformers run; every request below uses the same chain.
        mHttpService.getMyCourseList(Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), base -> {
                    if (base.getCode() == 1) {
                        getView().getMyCourseListSuccess(base.getCourseList());
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));
    }

    @Override
    public void getMyClassList(String openCourseId) {
        // openCourseId is null on the first load and a course's id after a course is picked in the
        // fragment.
        mHttpService.getMyClassList(Constant.getUserId(), openCourseId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), base -> {
                    if (base.getCode() == 1) {
                        getView().getMyClassListSuccess(base.getClassList());
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));
    }

    @Override
    public void getCheckExamList(String courseOpenId, String openClassId, String dateCreated, String examTimeIds) {
        mHttpService.getCheckExamList(Constant.getUserId(), courseOpenId, openClassId, dateCreated, examTimeIds)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), base -> {
                    if (base.getCode() == 1) {
                        getView().getCheckExamListSuccess(base);
                        // Ten acts as the full-page size. A page of 7 is delivered and appended
                        // first, then noData calls loadMoreEnd so no further page is requested. A
                        // page of exactly 10 leaves load-more enabled, even if the next page turns
                        // out empty.
                        if (base.getExamList() == null || base.getExamList().size() < 10) {
                            getView().setCurrentPage(PageType.noData);
                        }
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));
    }

    @Override
    public void getCheckHomeworkList(String courseOpenId, String openClassId, String dateCreated, String hkTimeIds) {
        mHttpService.getCheckHomeworkList(Constant.getUserId(), courseOpenId, openClassId, dateCreated, hkTimeIds)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<>(getView(), base -> {
                    if (base.getCode() == 1) {
                        getView().getCheckHomeworkListSuccess(base);
                        // Same rule as the exam list: the page is delivered first, then a null or
                        // short page ends load-more.
                        if (base.getHomeworkList() == null || base.getHomeworkList().size() < 10) {
                            getView().setCurrentPage(PageType.noData);
                        }
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));
    }
}
