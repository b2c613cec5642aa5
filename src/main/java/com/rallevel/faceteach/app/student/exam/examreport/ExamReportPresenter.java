/*
 * Loads a student's answer report for one class test and passes it to the view. The request
 * carries the course and test ids plus the current user id. The result comes back through the
 * contract view either as data or as a message.
 */
package com.rallevel.faceteach.app.student.exam.examreport;

import com.rallevel.faceteach.app.student.exam.bean.BeanExamReportBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class ExamReportPresenter extends BasePresenterImpl<ExamReportcontract.IView> implements ExamReportcontract.IPresenter {
    @Override
    public void getStuAnswerList(String courseOpenId,String classTestId) {
        // The call is tied to the presenter's lifecycle, then switched onto the framework's
        // threads, and network errors are converted before the ProgressObserver receives them.
        RetrofitClient.getInstance().create(FaceTeachService.class).getStuAnswerList(courseOpenId,classTestId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的异常转换
                .subscribe(new ProgressObserver<BeanExamReportBase>(getLifeCycle(), getView(), new ObserverOnNext<BeanExamReportBase>() {
                    @Override
                    public void onNext(BeanExamReportBase beanExamReportBase) {
                        // Code 1 is treated as success; any other code shows the server's message
                        // and leaves the screen data unchanged.
                        if(beanExamReportBase.getCode()==1){
                            getView().getStuAnswerListSuccess(beanExamReportBase);
                        }else {
                            getView().showMessage(beanExamReportBase.getMsg());
                        }
                    }
                }));
    }
}
