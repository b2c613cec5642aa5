/*
 * Loads a homework's questions for preview and hands them to the view. A single request through
 * WebHttpService carries the four ids plus the current user id. Code 1 delivers the whole
 * BeanMoocQuestionList to getExamPreviewSuccess, and any other code shows the server message.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.preview;

import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class PreviewExamQuestionsPresenter extends BasePresenterImpl<PreviewExamQuestionsContract.View> implements PreviewExamQuestionsContract.Presenter {

    @Override
    public void getExamPreview(String courseOpenId, String homeworkId, String stuHomeworkId, String status) {
        // Unlike the answer-saving calls there is no retryWhen here, so a failed load reaches
        // ProgressObserver once and is not resent.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getHomeWorkAndTestCorrect(2, courseOpenId, homeworkId, stuHomeworkId, status, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), list -> {
                    if (list.getCode() == 1) {
                        getView().getExamPreviewSuccess(list);
                    } else {
                        getView().showMessage(list.getMsg());
                    }
                }));
    }
}
