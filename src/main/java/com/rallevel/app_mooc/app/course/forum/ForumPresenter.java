/*
 * Sends the forum requests for ForumFragment through the shared Retrofit client and hands the
 * results to the view. Each call builds MoocHttpService and applies the scheduler, lifecycle and
 * exception transformers in that order. It then subscribes with a BaseObserver over the view. Only
 * a response code of 1 leads to a success callback; any other code shows the server message.
 */
package com.rallevel.app_mooc.app.course.forum;

import com.rallevel.app_mooc.bean.discuss.BeanForum;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class ForumPresenter extends BasePresenterImpl<ForumContract.View> implements ForumContract.Presenter {
    @Override
    public void getDiscussNews(String courseOpenId, int currentPage) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getDiscussNews(2, Constant.getUserId(), courseOpenId, currentPage)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanForum>() {
                    @Override
                    public void onNext(BeanForum bean) {
                        if (bean.getCode() == 1) {
                            // An empty or null list first ends load-more on the view and is then
                            // still passed to getForumSuccess. For example, if page 2 returns 0
                            // rows, loadMoreEnd runs, addData receives an empty list, and
                            // load-more is disabled because 0 is below the page size.
                            if (null == bean.getList() || bean.getList().size() <= 0) {
                                getView().setCurrentPage(PageType.noData);
                            }
                            getView().getForumSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void deleteCateGory(String courseOpenId,String id) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .deleteCateGory(2,Constant.getUserId(),courseOpenId,id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        // Code 1 passes the whole response to deleteCateGorySuccess, which shows
                        // its message as a toast.
                        if(bean.getCode() ==1){
                            getView().deleteCateGorySuccess(bean);
                        }else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
