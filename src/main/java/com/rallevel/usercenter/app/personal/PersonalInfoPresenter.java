/*
 * Sends the personal-info requests: fetching the user's info, updating the avatar and editing the
 * info, each through UserCenterHttpService and keyed by Constant.getUserId(). Every call builds
 * the same chain: scheduler, lifecycle-binding and exception transformers in that order, then a
 * ProgressObserver tied to the view's lifecycle. A response code of 1 counts as success; any other
 * code sends the server's message to the view's showMessage.
 */
package com.rallevel.usercenter.app.personal;

import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import org.jetbrains.annotations.NotNull;

public class PersonalInfoPresenter extends BasePresenterImpl<PersonalInfoContract.IView> implements PersonalInfoContract.Presenter {
    @Override
    public void getUserInfo() {
        // The service proxy and the user id are fetched fresh on every call, so a changed user id
        // takes effect on the next request.
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .getUserInfo(Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), bean -> {
                    // With code 1 the user info goes to getUserInfoSuccess; with any other code,
                    // for example 0, only the message is shown and no user info is delivered.
                    if (bean.getCode() == 1) {
                        getView().getUserInfoSuccess(bean.getUserInfo());
                    } else {
                        getView().showMessage(bean.getMsg());
                    }
                }));
    }

    @Override
    public void updateAvator(@NotNull String avator) {
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .updateAvator(Constant.getUserId(), avator, 2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), base -> {
                    // Only failures reach the view here; a successful avatar update triggers no
                    // view callback.
                    if (base.getCode() != 1) {
                        getView().showMessage(base.getMsg());
                    }
                }));
    }

    @Override
    public void editUserInfo(@NotNull String info) {
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
                .editUserInfo(Constant.getUserId(), info)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), base -> {
                    // Unlike updateAvator, success is reported through editUserInfoSuccess, which
                    // receives the whole response.
                    if (base.getCode() != 1) {
                        getView().showMessage(base.getMsg());
                    } else {
                        getView().editUserInfoSuccess(base);
                    }
                }));
    }
}
