/*
 * Turns a scanned QR text into a class-join request and reports the outcome to
 * JoinClassScanContract.View. delCode parses the text as JSON into QrCode. Unless the type is 3,
 * it then picks a route by GlobalVariables.isOpenZjy(): the open-class id goes back to the view,
 * which calls addStuToClassFromIcve, and the invite code goes to joinClass. Every request passes
 * the current user id and 2, is bound to the view's lifecycle, and delivers its BeanBase to a
 * BaseObserver that wraps the view.
 */
package com.rallevel.screencenter.app.joinclass;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.rallevel.screencenter.app.scan.QrCode;
import com.rallevel.screencenter.http.ScrHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class JoinClassScanPresenter extends BasePresenterImpl<JoinClassScanContract.View> implements JoinClassScanContract.Presenter {


    @Override
    public void joinClass(String inviteCode, String deCode) {
        // A null or empty deCode selects the invite-code request. delCode passes null, so scans
        // take this branch.
        if (TextUtils.isEmpty(deCode)) {
            RetrofitClient.getInstance().create(ScrHttpService.class)
                    .joinOpenClassByCode(inviteCode, Constant.getUserId(), 2)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase beanBase) {
                            // Code 1 is success and closes the screen. Any other code shows an
                            // error dialog whose confirm also closes it.
                            if (beanBase.getCode() == 1) {
                                getView().joinClassSuccess(beanBase);
                            } else {
                                getView().onError(beanBase.getMsg());
                            }
                        }
                    }));
        } else {
            // A non-empty deCode is sent as the scanned code instead of the invite code.
            RetrofitClient.getInstance().create(ScrHttpService.class)
                    .joinOpenClassByScan(deCode, Constant.getUserId(), 2)
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                        @Override
                        public void onNext(BeanBase beanBase) {
                            if (beanBase.getCode() == 1) {
                                getView().joinClassSuccess(beanBase);
                            } else {
                                getView().onError(beanBase.getMsg());
                            }
                        }
                    }));
        }
    }

    @Override
    public void delCode(String qrContent, int type) {
        // Loading is set first. Each exit that starts no request sets normal again, while the
        // request branches leave the loading state as it is.
        getView().setCurrentPage(PageType.loading);
        QrCode qrCode = null;
        try {
            // Text that is not JSON throws and is shown as-is through jumpScanResult. qrCode then
            // stays null, as for an empty code, and scanning resumes.
            qrCode = new Gson().fromJson(qrContent, QrCode.class);
        } catch (JsonSyntaxException e) {
            getView().jumpScanResult(qrContent);
        } catch (JsonParseException e) {
            // Reached for parse failures other than JsonSyntaxException, which, as its subclass,
            // is caught first.
            getView().jumpScanResult(qrContent);
        }

        if (qrCode == null) {
            getView().setCurrentPage(PageType.normal);
            return;
        }

        // Type 3 accepts a parsed code but joins nothing and only resumes scanning.
        if (type == 3) {
            getView().setCurrentPage(PageType.normal);
            return;
        } else {
            // When isOpenZjy() is false, the open-class id decides; when it is true, the invite
            // code decides. For example, {"inviteCode":"X"} with the flag false has no open-class
            // id, so the raw text is toasted.
            if (!GlobalVariables.isOpenZjy()) {
                if (!TextUtils.isEmpty(qrCode.getOpenClassId())){
                    // The view calls back into addStuToClassFromIcve with this id.
                    getView().addStuToClassFormIcveMooc(qrCode.getOpenClassId());
                }else {
                    getView().jumpScanResult(qrContent);
                    getView().setCurrentPage(PageType.normal);
                }
            } else {
                if (!TextUtils.isEmpty(qrCode.getInviteCode())) {
                    // The null deCode makes joinClass use the invite-code request.
                    joinClass(qrCode.getInviteCode(), null);
                } else {
                    getView().jumpScanResult(qrContent);
                    getView().setCurrentPage(PageType.normal);
                }
            }
        }
    }

    @Override
    public void addStuToClassFromIcve(String qrContent) {
        // Returns without a request while mView is null.
        if (mView == null) {
            return;
        }

        RetrofitClient.getInstance().create(ScrHttpService.class)
                .addStuToClassFromIcve(Constant.getUserId(),qrContent,2)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase beanBase) {
                        // Codes 1 and 2 both count as joined and close the screen. Other codes
                        // only toast the message and leave the screen open.
                        if (beanBase.getCode() == 1 || beanBase.getCode() == 2) {
                            getView().addStuToClassFromIcveSuccess(beanBase);
                        } else {
                            getView().showMessage(beanBase.getMsg());
                        }
                    }
                }));
    }
}
