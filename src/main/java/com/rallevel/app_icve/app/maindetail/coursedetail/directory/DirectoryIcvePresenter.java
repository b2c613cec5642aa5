/*
 * Fetches course directory data over the network and hands the results to the directory view. Each
 * of the three methods builds a service call that carries the current user id, then applies the
 * shared scheduler, exception and lifecycle transformers in that order. Each one then checks the
 * response code: 1 passes the bean to the matching success callback, and any other value shows the
 * server's message. getRecourse also parses each detail's url string as JSON before delivering the
 * result.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.directory;

import com.google.gson.Gson;
import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.BeanDirectoryBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.IcveRecourseBase;
import com.rallevel.app_icve.http.IcveService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

public class DirectoryIcvePresenter extends BasePresenterImpl<DirectoryIcveContract.View>
implements DirectoryIcveContract.Presenter{
    @Override
    public void getCourseChapter(String courseId, int studentId) {
        // The service is created anew on every call from the RetrofitClient singleton. The
        // subscription is tied to getLifeCycle() through the last compose.
        RetrofitClient.getInstance().create(IcveService.class)
                .courseChapter(Constant.getUserId(),courseId,studentId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanIcveCourseDetailBase>(getView(), new ObserverOnNext<BeanIcveCourseDetailBase>() {
                    @Override
                    public void onNext(BeanIcveCourseDetailBase bean) {
                        // Code 1 is the only value treated as success. The whole bean, not just
                        // part of it, goes to the view.
                        if (bean.getCode()==1){getView().courseChapterSuccess(bean);}
                        else {getView().showMessage(bean.getMsg());};
                    }
                }));
    }

    @Override
    public void getCourseChapterDetail(String courseId, String chapterId) {
        // The arguments here are course, chapter, then user, whereas courseChapter puts the user
        // id first.
        RetrofitClient.getInstance().create(IcveService.class)
                .getCourseChapterDetail(courseId,chapterId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanDirectoryBase>(getView(), new ObserverOnNext<BeanDirectoryBase>() {
                    @Override
                    public void onNext(BeanDirectoryBase bean) {
                        if (bean.getCode()==1){getView().getCourseChapterDetailSuccess(bean);}
                        else {getView().showMessage(bean.getMsg());};
                    }
                }));
    }

    @Override
    public void getRecourse(String courseId, String chapterId, String resId) {
        RetrofitClient.getInstance().create(IcveService.class)
                .getResource(courseId,chapterId,resId,Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<IcveRecourseBase>(getView(), new ObserverOnNext<IcveRecourseBase>() {
                    @Override
                    public void onNext(IcveRecourseBase bean) {
                        if (bean.getCode()==1){
                            List<IcveRecourseBase.IcveRecourseDetail> icveRecourseDetailList = bean.getList();
                            // Each entry's url field arrives as a JSON string. It is parsed into a
                            // UrlBean and stored with setsUrl, so the view receives a list whose
                            // urls are already parsed. A new Gson is built for each entry.
                            for(IcveRecourseBase.IcveRecourseDetail icveRecourseDetail : icveRecourseDetailList){
                                Gson gson =new Gson();
                                IcveRecourseBase.IcveRecourseDetail.UrlBean urlBean = gson.fromJson(icveRecourseDetail.getUrl(), IcveRecourseBase.IcveRecourseDetail.UrlBean.class);
                                icveRecourseDetail.setsUrl(urlBean);
                            }

                            // This runs only after every entry has been parsed. If any url is
                            // malformed JSON, Gson throws out of onNext before the view hears of
                            // success.
                            getView().getRecourseSuccess(bean);
                        }
                        else {getView().showMessage(bean.getMsg());};
                    }
                }));
    }
}
