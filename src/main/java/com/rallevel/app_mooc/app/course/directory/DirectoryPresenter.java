/*
 * Fetches course-directory data for the signed-in user and hands each successful reply to the
 * bound view. The four requests are a chapter's cells, a cell's topics, a class's process list and
 * a cell's resource. Every method builds the same chain on a MoocHttpService proxy: lifecycle
 * binding, exception mapping, thread scheduling, then a ProgressObserver that checks the reply
 * code. Each request sends the literal 2 as its first argument and the user id from Constant. The
 * class keeps no state of its own, only the view and lifecycle that BasePresenterImpl supplies.
 */
package com.rallevel.app_mooc.app.course.directory;

import com.rallevel.app_mooc.bean.res.BeanMoocCell;
import com.rallevel.app_mooc.bean.res.BeanMoocProcess;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.rallevel.app_mooc.bean.res.BeanMoocTopic;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DirectoryPresenter extends BasePresenterImpl<DirectoryContract.View> implements DirectoryContract.Presenter {
    public static final String TAG = "DirectoryPresenter";

    @Override
    public void getCellList(String classid, String chapter_id) {
        // The three transformers are applied in this fixed order, lifecycle binding first, so
        // every request in this class passes through the same steps.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getCellList(2, classid, chapter_id, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanMoocCell>(getLifeCycle(), getView(),
                        moocCell -> {
                            // Only code 1 counts as success. For any other code, such as 0, the
                            // server's msg is shown and getCellListSuccess is not called.
                            if (moocCell.getCode() == 1) {
                                getView().getCellListSuccess(moocCell);
                            } else {
                                getView().showMessage(moocCell.getMsg());
                            }
                        }));
    }

    @Override
    public void getTopicList(String classId, String cellId) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getTopicList(2, classId, cellId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanMoocTopic>(getLifeCycle(), getView(),
                        beanMoocTopic -> {
                            // Same success rule as getCellList. A code other than 1 shows the
                            // reply's msg instead of the topic list.
                            if (beanMoocTopic.getCode() == 1) {
                                getView().getTopicListSuccess(beanMoocTopic);
                            } else {
                                getView().showMessage(beanMoocTopic.getMsg());
                            }
                        }));
    }

    @Override
    public void getProcessList(String classId) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getProcessList(2, classId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanMoocProcess>(getLifeCycle(), getView(),
                        moocProcess -> {
                            // A non-1 code shows the server message, and the view gets no process
                            // list.
                            if (moocProcess.getCode() == 1) {
                                getView().getProcessListSuccess(moocProcess);
                            } else {
                                getView().showMessage(moocProcess.getMsg());
                            }
                        }));
    }


    @Override
    public void loadRes(String classid, String cellId, String resType) {
        // The resource is requested through the viewDirectory endpoint. resType is never sent to
        // the server.
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .viewDirectory(2, classid, cellId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanMoocRes>(getLifeCycle(), getView(),
                        res -> {
                            if (res.getCode() == 1) {
                                // resType and cellId are passed back unchanged, so the view gets
                                // them together with the reply it asked for.
                                getView().loadResSuccess(res, resType, cellId);
                            } else {
                                getView().showMessage(res.getMsg());
                            }
                        }));
    }
}
