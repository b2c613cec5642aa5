/*
 * Loads each level of the course directory from ZjyHttpService and hands the results back to the
 * view. Every request runs through the same chain: shared scheduler and exception transformers,
 * then binding to the presenter's lifecycle so late responses are dropped. A response code of 1
 * counts as success and is forwarded to the matching View callback; any other code shows the
 * server's message. Module loading uses a plain BaseObserver, while topic, cell and cell-info
 * loading use ProgressObserver. Opening a cell takes two calls in sequence: a permission check,
 * then the cell-info fetch.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.student;

import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanCellBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanModuleBase;
import com.rallevel.app_zjy.app.classes.detail.directory.bean.BeanTopicBase;
import com.rallevel.app_zjy.bean.BeanZjyCellInfoBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class DirectoryZjyPresenter extends BasePresenterImpl<DirectoryZjyContract.View>
        implements DirectoryZjyContract.Presenter {
    @Override
    public void getModuleListByClassId(String courseOpenId, String openClassId) {
        // The service proxy is created on each call instead of being kept in a field.
        RetrofitClient.getInstance().create(ZjyHttpService.class).getModuleListByClassId
                (courseOpenId, openClassId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanModuleBase>() {
                    @Override
                    public void onNext(BeanModuleBase beanModuleBase) {
                        // Failure is signalled by the code, not by an error event, so the message
                        // branch must stay for non-1 codes.
                        if (beanModuleBase.getCode() == 1) {
                            getView().getModuleLisSuccess(beanModuleBase);
                        } else {
                            getView().showMessage(beanModuleBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getTopicListByModuleId(String courseOpenId, String openClassId, String moduleId) {
        RetrofitClient.getInstance().create(ZjyHttpService.class).getTopicListByModuleId
                (courseOpenId, openClassId, moduleId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new ProgressObserver<BeanTopicBase>(getLifeCycle(), getView(), beanTopicBase -> {
                            if (beanTopicBase.getCode() == 1) {
                                getView().getTopicListSuccess(beanTopicBase);
                            } else {
                                getView().showMessage(beanTopicBase.getMsg());
                            }
                        }
                ));
    }

    @Override
    public void getCellListByTopicId(String courseOpenId, String openClassId, String topicId) {
        // Unlike the module and topic calls, the cell list request also sends the current user id
        // from Constant.getUserId().
        RetrofitClient.getInstance().create(ZjyHttpService.class).getCellListByTopicId
                (courseOpenId, openClassId, topicId, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new ProgressObserver<BeanCellBase>(getLifeCycle(), getView(), beanCellBase -> {

                    if (beanCellBase.getCode() == 1) {
                        getView().getCellListSuccess(beanCellBase);
                    } else {
                        getView().showMessage(beanCellBase.getMsg());
                    }
                }));
    }


    /**
     * 先判断权限，通过后才用cellId获取cell信息
     *
     * @param cellId
     */
    @Override
    public void getCellInfoByCellId(String openClassId, String courseOpenId, int type, String moduleId,
                                    String topicId, String cellId) {
        // Note that canOpenCell receives topicId before moduleId, the reverse of this method's
        // parameter order.
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .canOpenCell(openClassId, Constant.getUserId(), courseOpenId, type, topicId,
                        moduleId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .flatMap(new Function<BeanBase, ObservableSource<BeanZjyCellInfoBase>>() {
                    @Override
                    public ObservableSource<BeanZjyCellInfoBase> apply(BeanBase beanBase) throws Exception {
                        // Only a check code of 1 starts the real fetch; its inner chain gets the
                        // scheduler and lifecycle transformers but not the exception transformer.
                        if (beanBase.getCode() == 1) {
                            return RetrofitClient.getInstance().create(ZjyHttpService.class)
                                    .getCellInfoByCellId(cellId, Constant.getUserId(), openClassId, 2)
                                    .compose(RxUtils.schedulersTransformer())
                                    .compose(RxUtils.bindToLifecycle(getLifeCycle()));
                        } else {
                            // A refused check is turned into a synthetic cell-info result with
                            // code 0 carrying the check's message, so the single subscriber below
                            // handles both outcomes and shows that message through showMessage.
                            BeanZjyCellInfoBase beanZjyCellInfoBase = new BeanZjyCellInfoBase();
                            beanZjyCellInfoBase.setCode(0);
                            beanZjyCellInfoBase.setMsg(beanBase.getMsg());
                            return Observable.just(beanZjyCellInfoBase);
                        }
                    }
                })
                .subscribe(new ProgressObserver<BeanZjyCellInfoBase>(getLifeCycle(), getView(), beanZjyCellInfoBase -> {
                    if (beanZjyCellInfoBase.getCode() == 1) {
                        getView().getCellInfoByCellIdSuccess(beanZjyCellInfoBase);
                    } else {
                        getView().showMessage(beanZjyCellInfoBase.getMsg());
                    }
                }));

    }


}
