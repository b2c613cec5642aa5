/*
 * Fetches one page of a school's teachers over Retrofit and passes the result to the bound view. A
 * response with code 1 reaches getTeacherListSuccess, and any other code goes to showMessage.
 */
package com.rallevel.app_zjy.app.classes.addclsses;

import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class SelectPresenter extends BasePresenterImpl<SelectTeaContract.IView> implements SelectTeaContract.IPresenter {

    @Override
    public void getSchoolTeacherList(String mSchoolId, int mCurrentPage, String mSortType) {
        // Compose order: threading first, then error mapping, then lifecycle binding, so a
        // response that arrives after the view's lifecycle ends is not delivered to it.
        RetrofitClient.getInstance().create(ZjyHttpService.class).getSchoolTeacherList(mSchoolId, mCurrentPage, mSortType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanTeacherBase>() {
                    @Override
                    public void onNext(BeanTeacherBase o) {
                        // Only code 1 counts as success; on any other code the view shows the
                        // response's string form.
                        if (o.getCode() == 1){
                            getView().getTeacherListSuccess(o);
                        }else{
                            getView().showMessage(o.toString());
                        }
                    }
                }));
    }
}
