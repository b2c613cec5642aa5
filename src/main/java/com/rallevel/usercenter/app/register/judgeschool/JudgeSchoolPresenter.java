/*
 * Backs the judge-school step by sending the school lookup and the user-number check to the
 * user-center HTTP service. Each request goes through the same chain: the shared Retrofit client,
 * then the scheduler, lifecycle-binding and exception transformers. The BeanBase result is then
 * routed to one view callback by its code. Both methods return without any request when no view is
 * attached.
 */
package com.rallevel.usercenter.app.register.judgeschool;

import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.functions.Consumer;

public class JudgeSchoolPresenter extends BasePresenterImpl<JudgeSchoolContract.View>
                implements JudgeSchoolContract.Presenter{
    @Override
    public void selectSchool(String schoolName) {
        // mView comes from the base presenter, and a missing view means there is nowhere to
        // deliver the result.
        if(mView == null){
            return;
        }
        // The lifecycle transformer ends the stream with the bound lifecycle, so the callbacks
        // below are not invoked after it finishes. The exception transformer is applied after
        // threading and lifecycle binding.
        RetrofitClient.getInstance()
                .create(UserCenterHttpService.class)
                .selectSchool(schoolName)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase beanBase) throws Exception {
                        // Three outcomes: code 1 goes to selectSchoolSuccess, code -2 goes to
                        // selectSchoolFail, and any other code shows the server's message.
                        if(beanBase.getCode() == 1){
                            getView().selectSchoolSuccess(beanBase);
                        }else if(beanBase.getCode() == -2){
                            getView().selectSchoolFail(beanBase);
                        }else{
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                });
    }

    @Override
    public void checkUserNum(String password, String schoolName, String displayName, int userType) {
        if(mView == null){
            return;
        }
        RetrofitClient.getInstance()
                .create(UserCenterHttpService.class)
                .checkUserNum(password,schoolName,displayName,userType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase beanBase) throws Exception {
                        // Only code 1 counts as success here; every other code, -2 included, just
                        // shows the server message.
                        if(beanBase.getCode() == 1){
                            getView().checkUserNumSuccess(beanBase);
                        }else{
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                });
    }
}
