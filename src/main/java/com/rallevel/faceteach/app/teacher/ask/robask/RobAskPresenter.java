/*
 * Sends the teacher's ask-screen requests (load the answer list, end the ask, save a score) and
 * reports each result to the view. Every method follows the same pattern. It builds the service
 * from the shared Retrofit client and applies the scheduler, lifecycle and exception transformers.
 * It then subscribes with a BaseObserver bound to the current view. A response code of 1 goes to
 * the matching success callback, and any other code shows the server's msg text.
 */
package com.rallevel.faceteach.app.teacher.ask.robask;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class RobAskPresenter extends BasePresenterImpl<RobAskContract.View> implements
    RobAskContract.Presenter {


  @Override
  public void getStuAskedList(String askId){
    // The lifecycle transformer ties the request to the view's lifetime, so a result is not
    // delivered after the lifecycle ends.
    RetrofitClient.getInstance().create(FaceTeachService.class)
        .getStuAskedList(askId)
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.exceptionTransformer())
        .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanStuAskListBase>() {
          @Override
          public void onNext(BeanStuAskListBase beanStuAskListBase) {
            // Only code 1 counts as success; any other code shows the server message and skips the
            // success callback.
            if (beanStuAskListBase.getCode() == 1) {
              getView().getStuAskedListSuccess(beanStuAskListBase);
            } else {
              getView().showMessage(beanStuAskListBase.getMsg());
            }
          }
        }));
  }

  /**
   * Ends the ask identified by askId; the view's success callback decides what happens next.
   */
  @Override
  public void overAsk(String askId) {
    RetrofitClient.getInstance().create(FaceTeachService.class)
        .overAsk(askId)
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.exceptionTransformer())
        .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
          @Override
          public void onNext(BeanBase beanBase) {
            if (beanBase.getCode() == 1) {
              getView().overAskSuccess(beanBase);
            } else {
              getView().showMessage(beanBase.getMsg());
            }
          }
        }));

  }


  /**
   * stuId can hold one id or a comma-joined list of ids, depending on the caller.
   */
  @Override
  public void saveStuAskScore(String score, String stuId, String askId) {
    // The fixed value 2 is always sent as the fourth argument, whatever the caller passes.
    RetrofitClient.getInstance().create(FaceTeachService.class)
        .saveStuAskScore(score, stuId, askId, 2)
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.exceptionTransformer())
        .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
          @Override
          public void onNext(BeanBase beanBase) {
            if (beanBase.getCode() == 1) {
              getView().saveStuAskScoreSuccess(beanBase);
            } else {
              getView().showMessage(beanBase.getMsg());
            }
          }
        }));
  }
}
