/*
 * Sends login requests carrying the push device id, client type 2 and the app version name, then
 * turns the response into stored role state and view callbacks. With code 1, the user type sets
 * role 1 or 0 in GlobalVariables; any other type sets -1 and ends with a message. Otherwise the
 * user is stored, and selectUsername or loginSuccess is called depending on isNeedMergeUserName.
 * Code 2 goes to loginFail, and any other code to showMessage. loginX repeats this handling for a
 * second endpoint that takes openid and data.
 */
package com.rallevel.usercenter.app.login;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.rallevel.usercenter.http.UserCenterHttpService;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LoginPresenter extends BasePresenterImpl<LoginContract.IView> implements LoginContract.IPresenter {

    @Override
    public void login(String account, String pwd) {
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        RetrofitClient.getInstance().create(UserCenterHttpService.class)
            .login(deviceId, 2, pwd, account,
                CommonUtil.getPackageInfo().versionName)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(getLifeCycle()))
            .compose(RxUtils.exceptionTransformer())
            .subscribe(new ProgressObserver<UserEntity>(getLifeCycle(), getView(), entity -> {
                if (entity.getCode() == 1) {
                    // The typed password is kept on the entity before it is stored, so a later
                    // getLocalUserEntity can prefill it.
                    entity.setPassword(pwd);
                    // For example, userType 6 gives role 1, userType 9 gives role 0, and userType
                    // 3 falls to default with role -1.
                    switch (entity.getUserType()) {
                        case 1:
                        case 7:
                        case 6:
                            GlobalVariables.setRole(1);
                            GlobalVariables.setRoleCheck(1);
                            break;
                        case 2:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                            GlobalVariables.setRole(0);
                            GlobalVariables.setRoleCheck(0);
                            break;
                        default: //不是这些归属，应该登录网页端：
                            GlobalVariables.setRoleCheck(-1);
                            GlobalVariables.setRole(-1);
                            getView().showMessage("请您从网页端登录");
                            // LoginActivity.loginFail ignores null, so only the message above
                            // reaches the user.
                            getView().loginFail(null);
                            break;
                    }
                    // Role is read back from GlobalVariables, so the flow stops here after the
                    // default branch stored -1.
                    if (GlobalVariables.getRole() == -1) {
                        return;
                    }
                    GlobalVariables.setLocalUserInfo(entity);
                    if (entity.getIsNeedMergeUserName() == 1) {
                        getView().selectUsername(entity);
                    } else {
                        getView().loginSuccess(entity);
                    }
                } else if (entity.getCode() == 2) {
                    getView().loginFail(entity);
                } else {
                    // Concatenating with "" turns a null msg into the text "null", so
                    // showMessage's contains call gets a non-null string.
                    getView().showMessage(entity.getMsg() + "");
                }
            }));
    }

    /**
     * Runs only while a view is attached, and reports through BaseObserver instead of
     * ProgressObserver.
     */
    public void loginX(String data, String openid, String pwd) {
        if (mView != null) {
            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            RetrofitClient.getInstance().create(UserCenterHttpService.class)
                    .loginX(deviceId, data, 2, pwd, openid,
                            CommonUtil.getPackageInfo().versionName)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(((LifecycleProvider<ActivityEvent>) getLifeCycle()).<UserEntity>bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<UserEntity>(getView(), new ObserverOnNext<UserEntity>() {
                        @Override
                        public void onNext(UserEntity entity) {
                            if (entity.getCode() == 1) {
                                entity.setPassword(pwd);
                                switch (entity.getUserType()) {
                                    case 1:
                                    case 7:
                                    case 6:
                                        GlobalVariables.setRole(1);
                                        GlobalVariables.setRoleCheck(1);
                                        break;
                                    case 2:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                        GlobalVariables.setRoleCheck(0);
                                        GlobalVariables.setRole(0);
                                        break;
                                    default: //不是这些归属，应该登录网页端：
                                        GlobalVariables.setRoleCheck(-1);
                                        GlobalVariables.setRole(-1);
                                        getView().showMessage("请您从网页端登录");
                                        getView().loginFail(null);
                                        break;
                                }
                                if (GlobalVariables.getRole() == -1) {
                                    return;
                                }
                                GlobalVariables.setLocalUserInfo(entity);
                                if (entity.getIsNeedMergeUserName() == 1) {
                                    getView().selectUsername(entity);
                                } else {
                                    getView().loginSuccess(entity);
                                }
                            } else if (entity.getCode() == 2) {
                                getView().loginFail(entity);
                            } else {
                                getView().showMessage(entity.getMsg() + "");
                            }
                        }
                    }));
        }
    }


    @Override
    public void getLocalUserEntity() {
        if(mView!=null){
            UserEntity entity = GlobalVariables.getLocalUserInfo();
            // With no stored user there is no callback, and the fields stay empty.
            if (entity != null) {
                getView().getLocalUserSuccess(entity);
            }
        }

    }
}
