/*
 * Posts cell discussion content of four kinds to the server and reports each outcome to the view.
 * Every method takes a ready-made JSON string and builds the matching ResHttpService call from the
 * RetrofitClient singleton. It passes the call through the same three RxUtils transformers and
 * subscribes a BaseObserver that holds the view and an ObserverOnNext. A response code of 1 goes
 * to that method's own success callback on the view, and any other code hands the server message
 * to showMessage. The methods keep no state of their own and can be called in any order; the view
 * and lifecycle come from BasePresenterImpl.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.addcellbbs;

import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AddCellBBSPresenter extends BasePresenterImpl<AddCellBBSContract.IView> implements AddCellBBSContract.IPresenter {
    @Override
    public void addCellAskAnswer(String json) {
        // The json argument goes to the service unchanged, and this presenter neither checks nor
        // parses it. The three transformers are applied in the same order in every method here.
        // Each call starts a new request, even while an earlier one is still running.
        RetrofitClient.getInstance()
                .create(ResHttpService.class)
                .addCellAskAnswer(json)
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())//异常变换
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        // Only code 1 counts as success. For example, code 0 or -1 skips
                        // addCellAskAnswerSuccess and shows data.getMsg() instead.
                        if (data.getCode() == 1) {
                            getView().addCellAskAnswerSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Same flow as addCellAskAnswer, but code 1 calls addCellCommentSuccess.
     */
    @Override
    public void addCellComment(String json) {
        RetrofitClient.getInstance()
                .create(ResHttpService.class)
                .addCellComment(json)
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())//异常变换
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1) {
                            getView().addCellCommentSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Same flow again: code 1 leads to addCellErrorSuccess, and anything else leads to
     * showMessage.
     */
    @Override
    public void addCellError(String json) {
        RetrofitClient.getInstance()
                .create(ResHttpService.class)
                .addCellError(json)
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())//异常变换
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1) {
                            getView().addCellErrorSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Same flow, but code 1 leads to addCellNoteSuccess.
     */
    @Override
    public void addCellNote(String json) {
        RetrofitClient.getInstance()
                .create(ResHttpService.class)
                .addCellNote(json)
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())//异常变换
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode() == 1) {
                            getView().addCellNoteSuccess(data);
                        } else {
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
