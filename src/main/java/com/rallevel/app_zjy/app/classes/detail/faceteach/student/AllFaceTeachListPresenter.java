/*
 * Loads face-teaching lists for the current user and passes them to the attached view. Both
 * methods return early when no view is attached, build the call through the shared Retrofit
 * client, bind it to the lifecycle, map errors and set schedulers. A code-1 response then goes to
 * getFaceTeachListSuccess, and any other code shows the server's message. The two methods send
 * different bean types through that same Object-typed callback.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class AllFaceTeachListPresenter extends BasePresenterImpl<AllFaceTeachListContract.View> implements AllFaceTeachListContract.Presenter {

    @Override
    public void getFaceActivityList(String courseOpenId, String openClassId, String actTitle) {
        if(mView==null) return;
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getFaceTeachList(Constant.getUserId(),0,courseOpenId,openClassId,null)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanZjyFaceTeachBase>() {
                    @Override
                    public void onNext(BeanZjyFaceTeachBase base) {
                        if(base.getCode()==1){
                            getView().getFaceTeachListSuccess(base);
                        }else{
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getStuFaceTeachList(String courseOpenId, String openClassId, String keyword) {
        if(mView==null) return;
        RetrofitClient.getInstance().create(ZjyHttpService.class)
                .getStuFaceTeachList(Constant.getUserId(), courseOpenId, openClassId,keyword)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanStuFaceTeachBase>() {
                    @Override
                    public void onNext(BeanStuFaceTeachBase base) {
                        // Code 1 means success; the whole bean goes to the view, which casts it.
                        if(base.getCode()==1){
                            getView().getFaceTeachListSuccess(base);
                        }else{
                            getView().showMessage(base.getMsg());
                        }
                    }
                }));
    }
}
