/*
 * Fetches one student's file homework preview for the current user and passes it to the view. Here
 * the scheduler transformer is applied before the lifecycle binding and exception transformers. On
 * code 1, each commentary file has its document title copied into its file name before delivery;
 * any other code shows the server's message.
 */
package com.rallevel.webcenter.app.zjy.student.homework.preannex;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class PreviewAnnexPresenter extends BasePresenterImpl<PreviewAnnexContract.View> implements PreviewAnnexContract.Presenter {

    @Override
    public void getHomeworkPreview(String courseOpenId, String openClassId, String homeworkId, String homeworkStuId) {
        if (mView != null){
            // The service takes openClassId before courseOpenId, the reverse of this method's
            // parameter order.
            RetrofitClient.getInstance().create(WebHttpService.class).getStuFileHomeworkPreview(openClassId, courseOpenId, homeworkId,
                    Constant.getUserId(), homeworkStuId)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanPreviewAnnexBase>() {

                @Override
                public void onNext(BeanPreviewAnnexBase resultBean) {
                    if (resultBean.getCode() == 1){

                        // Only commentary files get this copy, so the fragment's showAnnexFile can
                        // read getFileName for them the same way it does for the other lists.
                        for (BeanAnnexDoc bean : resultBean.getData().getCommentaryFileData()){
                            bean.setFileName(bean.getDocTitles());
                        }
                        getView().getHomeworkPreviewSuccess(resultBean);
                    }else {
                        getView().showMessage(resultBean.getMsg());
                    }
                }
            }));
        }
    }
}
