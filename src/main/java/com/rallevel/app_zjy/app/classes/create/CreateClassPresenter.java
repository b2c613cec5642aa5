/*
 * Fetches and saves open-class data for the create-class screen and reports results to its view.
 * Each of the three methods builds a ZjyHttpService call from the shared RetrofitClient and
 * applies the lifecycle, exception and scheduler transformers in that order. It then subscribes
 * with an observer that checks the response code. Code 1 goes to the view's matching success
 * callback, and any other code shows the server's message. Only the save goes through
 * ProgressObserver, which is also handed the lifecycle.
 */
package com.rallevel.app_zjy.app.classes.create;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class CreateClassPresenter extends BasePresenterImpl<CreateClassContract.View>
    implements CreateClassContract.Presenter{


  @Override
  public void getOpenClassInfo(String courseId) {
    RetrofitClient.getInstance().create(ZjyHttpService.class)
        .getOpenClassInfo(courseId)
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.exceptionTransformer())
        .compose(RxUtils.schedulersTransformer())
        .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanClassInfoBase>() {
          @Override
          public void onNext(BeanClassInfoBase beanBase) {
            // A code of 1 marks success. For example, code 0 with a message skips
            // getOpenClassInfoSuccess and shows that message instead.
            if(beanBase.getCode() == 1){
              getView().getOpenClassInfoSuccess(beanBase);
            } else {
              getView().showMessage(beanBase.getMsg());
            }
          }
        }));
  }

  @Override
  public void getTermList() {
    RetrofitClient.getInstance().create(ZjyHttpService.class)
        .getTermList()
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.exceptionTransformer())
        .compose(RxUtils.schedulersTransformer())
        .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanTermBase>() {
          @Override
          public void onNext(BeanTermBase beanBase) {
            // Same code check as above; a successful term list is passed to getTerListSuccess.
            if(beanBase.getCode() == 1){
              getView().getTerListSuccess(beanBase);
            } else {
              getView().showMessage(beanBase.getMsg());
            }
          }
        }));
  }

  @Override
  public void saveOpenClassInfo(String json) {
    RetrofitClient.getInstance().create(ZjyHttpService.class)
        .saveOpenClassInfo(json)
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.exceptionTransformer())
        .compose(RxUtils.schedulersTransformer())
        .subscribe(new ProgressObserver(getLifeCycle(),getView(), new ObserverOnNext<BeanBase>() {
          @Override
          public void onNext(BeanBase beanBase) {
            if(beanBase.getCode() == 1){
              getView().saveOpenClassInfo(beanBase);
            } else {
              getView().showMessage(beanBase.getMsg());
            }
          }
        }));
  }
}
