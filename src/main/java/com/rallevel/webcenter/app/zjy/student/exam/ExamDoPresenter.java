/*
 * Sends the network requests for a student's exam screen and passes each reply to the view:
 * loading an exam preview, submitting the whole paper, saving one answer, and checking for undone
 * questions. Every method builds a WebHttpService call from RetrofitClient and applies the shared
 * scheduler, exception and lifecycle transformers in the same order. It then subscribes an
 * observer whose onNext branches on the response code, where 1 counts as success. The presenter
 * has no fields of its own; the view and lifecycle come from BasePresenterImpl, so a call made
 * while no view is attached returns without sending anything. The retry policy differs from call
 * to call.
 */
package com.rallevel.webcenter.app.zjy.student.exam;

import com.rallevel.webcenter.http.WebHttpService;
import com.rallevel.webcenter.utils.InfiterRetryProcess;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ExamDoPresenter extends BasePresenterImpl<ExamDoConstract.IExamDoView> implements ExamDoConstract.IExamDoPresenter {

    @Override
    public void requestPreviewExam(String courseOpenId, String paperId, String uniqueId) {
        // Returning early while the view is null means no request starts, since both the observer
        // and the reply handling need getView().
        if(getView()==null)  return;
        // The preview request carries the school and user ids read from Constant plus the fixed
        // value 2; retryWhen passes errors to RetryWhenProcess, which decides whether the request
        // is sent again before the observer sees a failure.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getExamPreview(paperId,courseOpenId, Constant.getSchoolId(), uniqueId, Constant.getUserId(),2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .retryWhen(new RetryWhenProcess())
                .subscribe(new ProgressObserver<BeanExam>(getLifeCycle(),getView(), new ObserverOnNext<BeanExam>() {
                    @Override
                    public void onNext(BeanExam data) {
                        // Code 1 hands the payload to requestSuccess; any other code forwards both
                        // the server message and the code, so the view can tell failures apart.
                        if (data.getCode() == 1) {
                            getView().requestSuccess(data.getData());
                        } else {
                            getView().requestError(data.getMsg(),data.getCode());
                        }
                    }
                }));
    }

    @Override
    public void submitAllQuestion(String courseOpenId, String classId, String paperId, String paperStructUnique, String usedTime,String questionTotal, long submitType) {
        if(getView()==null) return;
        // A submitType above 100000 is replaced by 100 before sending, so 250000 goes out as 100
        // while 5000 and 100000 go out unchanged.
        long time=submitType>100000? 100:submitType;
        // This call has no retryWhen, so a failed submit reaches the observer once and is not
        // resent.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .stuSubmitExam(courseOpenId,classId,paperId,paperStructUnique,usedTime,questionTotal,time, Constant.getUserId(), 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new ProgressObserver<BeanBase>(getLifeCycle(),getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // On success the server message goes to submitAllSuccess; on any other
                        // code the same message is only shown.
                        if (beanBase.getCode() == 1) {
                            getView().submitAllSuccess(beanBase.getMsg());
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void saveExamOneQuestion(String params) {
        if(getView()==null)  return;
        // The caller builds the whole request body as one string. This call retries through
        // InfiterRetryProcess rather than RetryWhenProcess, and it subscribes a BaseObserver that
        // is given the view but no lifecycle.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .stuSaveExamQuestion(params)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .retryWhen(new InfiterRetryProcess())
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        // A successful save is silent; only a code other than 1 shows the server
                        // message.
                        if (data.getCode()!=1){
                            getView().showMessage(data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getUnDoQuestionCount(String courseOpenId) {
        if(getView()==null)  return;
        // Only the response code is read: code 1 calls getUnDoSuccess, any other code calls
        // getUndoFail, and no count from the body reaches the view.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getExamUnDoQuestionCount(courseOpenId,Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase data) {
                        if (data.getCode()==1){
                            getView().getUnDoSuccess();
                        }else {
                            getView().getUndoFail();
                        }
                    }
                }));
    }
}
