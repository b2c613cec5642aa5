/*
 * Fetches a class's members from ZjyHttpService by open class id and name filter and reports back
 * to the view. The request passes through RxUtils' scheduler, exception and lifecycle transformers
 * before it is subscribed, and BaseObserver receives the view along with the success callback.
 */
package com.rallevel.app_zjy.app.classes.detail.more.stumananer;

import com.rallevel.app_zjy.bean.BeanStudentBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class StudentManagerPresenter extends BasePresenterImpl<StudentManagerContract.View> implements StudentManagerContract.Presenter {

  @Override public void getClassMemberList( String openClassId, String stuName ) {
    RetrofitClient.getInstance()
        .create(ZjyHttpService.class)
        .getClassMemberList(openClassId, stuName)
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.exceptionTransformer())
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanStudentBase>() {
          @Override public void onNext( BeanStudentBase bean ) {
            // Code 1 counts as success and hands the whole bean to the view; any other code only
            // shows the server's message.
            if (bean.getCode() == 1) {
              getView().getStudentSuccess(bean);
            } else {
              getView().showMessage(bean.getMsg());
            }
          }
        }));
  }
}
