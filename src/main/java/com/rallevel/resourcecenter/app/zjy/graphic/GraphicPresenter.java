/*
 * Fetches a rich-text cell from the HTTP service and sends the result to the view. The request is
 * tied to the presenter's lifecycle and passes through RxUtils' scheduler and exception
 * transformers before it reaches BaseObserver, which also receives the view. A response with code
 * 1 goes to getImgTextUrlSuccess; any other code shows its msg.
 */
package com.rallevel.resourcecenter.app.zjy.graphic;

import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class GraphicPresenter extends BasePresenterImpl<GraphicContract.View> implements GraphicContract.Presenter {
    @Override
    public void getImgTextUrl(String courseOpendId, String cellId) {
        // Each call creates the service from the shared Retrofit client.
        RetrofitClient.getInstance().create(ResHttpService.class)
                .getImgTextUrl(courseOpendId,cellId)
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(getView(),
                        new ObserverOnNext<BeanGraphicBase>() {
                            @Override
                            public void onNext(BeanGraphicBase base) {
                                // Code 1 is the only success value. For example, code 0 shows the
                                // server message and leaves the page content unchanged.
                                if (base.getCode() == 1){
                                    getView().getImgTextUrlSuccess(base);
                                }else {
                                    getView().showMessage(base.getMsg());
                                }
                            }
                        }));
    }
}
