/*
 * Fetches the course directory level by level from ZjyHttpService: modules for a class, topics for
 * a module, cells for a topic, and the details of one cell. Each result goes to the bound view.
 * Every request runs through scheduler switching, lifecycle binding and exception mapping. A code
 * of 1 then routes the response to the matching success callback, and any other code shows the
 * server message. Only the module request uses a plain BaseObserver; the other three use
 * ProgressObserver, which also receives the lifecycle.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.teacher;

import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanModuleBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanTopicBase;
import com.rallevel.app_zjy.bean.BeanZjyCellInfoBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DirectoryZjyPresenter extends BasePresenterImpl<DirectoryZjyContract.View> implements DirectoryZjyContract.Presenter {


    @Override
    public void getModuleListByClassId(String classId, String courseOpenId) {
        RetrofitClient
                .getInstance()
                .create(ZjyHttpService.class)
                .getModuleListByClassId(classId, courseOpenId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanModuleBase>(getView(), base -> {
                    // A code of 1 counts as success; for any other value the view only shows msg
                    // and no success callback fires.
                    if (base.getCode() == 1) {
                        getView().getModuleLisSuccess(base);
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));


    }

    @Override
    public void getTopicListByModuleId(String moduleId, String classId, String openClassId) {
        RetrofitClient
                .getInstance()
                .create(ZjyHttpService.class)
                .getTopicListByModuleId(classId, moduleId, openClassId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new ProgressObserver<BeanTopicBase>(getLifeCycle(), getView(), base -> {
                    if (base.getCode() == 1) {
                        getView().getTopicListSuccess(base);
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));

    }

    @Override
    public void getCellListByTopicId(String topicId, String openClassId, String courseOpenId) {
        RetrofitClient
                .getInstance()
                .create(ZjyHttpService.class)
                .getCellListByTopicId(topicId, openClassId, courseOpenId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<BeanCellBase>(getLifeCycle(), getView(), base -> {
                    if (base.getCode() == 1) {
                        getView().getCellListSuccess(base);
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));
    }

    @Override
    public void getCellInfoByCellId(String cellId, String classId) {
        RetrofitClient
                .getInstance()
                .create(ZjyHttpService.class)
                .getCellInfoByCellId(cellId, null, classId, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<BeanZjyCellInfoBase>(getLifeCycle(), getView(), base -> {
                    if (base.getCode() == 1) {
                        getView().getCellInfoByCellIdSuccess(base);
                    } else {
                        getView().showMessage(base.getMsg());
                    }
                }));
    }
}
