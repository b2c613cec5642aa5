/*
 * Sends the brainstorm list and delete requests for the list fragment. Each call creates the
 * Retrofit service and applies the scheduler, lifecycle and exception transformers in that order.
 * It then subscribes a BaseObserver tied to the view. A response with code 1 goes to the matching
 * success callback, and any other code only shows the server message.
 */
package com.rallevel.faceteach.app.teacher.brainstorm;

import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class BrainStormListPresenter extends BasePresenterImpl<BrainStormListContract.View> implements BrainStormListContract.Presenter {
    @Override
    public void delBrainStorm(String flexibleId, String courseOpenId, String teachId) {
        // The three ids are sent as received: the pressed item's id, followed by the course-open
        // id and the id of the session, both supplied by the fragment.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .delBrainStorm(flexibleId,courseOpenId,teachId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode()==1) {
                            getView().delBrainStormSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * teacherId is the session id that the fragment passes in. On success, the whole response bean
     * is handed over, and the fragment reads its data list.
     */
    @Override
    public void getBrainStormList(String teacherId) {
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getBrainStormList(teacherId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanBrainStormBase>() {
                    @Override
                    public void onNext(BeanBrainStormBase bean) {
                        if (bean.getCode()==1) {
                            getView().getBrainStormListSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

}
