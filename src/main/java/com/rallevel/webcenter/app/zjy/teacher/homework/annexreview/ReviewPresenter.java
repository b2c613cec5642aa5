/*
 * Sends a teacher's review requests for one student's file homework to the web service and passes
 * each reply to the attached view. Every method follows the same path. It returns early when no
 * view is attached. Otherwise it builds the call through the shared Retrofit client, adds the
 * scheduling, lifecycle and exception transformers, and subscribes with a BaseObserver whose
 * onNext checks the reply code. A code of 1 calls the matching success callback on the view, and
 * any other code shows the server message. The methods keep no state of their own beyond the view
 * and lifecycle inherited from BasePresenterImpl.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.annexreview;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.info.BeanHomeworkStuBase;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

/**
 * The view type parameter lets getView() return ReviewContract.View, so the success callbacks
 * below need no casts.
 */
public class ReviewPresenter extends BasePresenterImpl<ReviewContract.View> implements ReviewContract.Presenter{

    @Override
    public void getStuFileHomeworkPreview(String homeworkStuId,String homeworkId,String homeworkTermTimeId,String openClassId){
        // With no attached view there is nowhere to deliver a result, so no request is sent at
        // all.
        if (mView==null){
            return;
        }
        // The service takes homeworkId before homeworkStuId, the reverse of this method's
        // parameter order, and the current user id from Constant is added as a fourth value.
        RetrofitClient.getInstance().create(WebHttpService.class).getStuFileHomeworkPreview(homeworkId, homeworkStuId, homeworkTermTimeId, Constant.getUserId(), openClassId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanPreviewAnnexBase>() {
                    @Override
                    public void onNext(BeanPreviewAnnexBase bean) {
                        // Code 1 marks success; for any other value only the server message is
                        // shown and the preview data is left untouched.
                        if (bean.getCode() == 1) {
                            getView().getHomeworkPreviewSuccess(bean);
                            // Runs after the success callback returns and changes the same bean
                            // object the view was just handed, copying each commentary file's
                            // thumbnail into its preview URL; getData() and its file list must be
                            // non-null here or the loop throws, while an empty list simply does
                            // nothing.
                            for (BeanAnnexDoc item : bean.getData().getCommentaryFileData()) {
                                item.setPreviewUrl(item.getThumbnail());
                            }
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取批阅作业学生列表
     *
     * @param bean
     * @param page
     */
    public void getReadStuList(BeanZjyHomeworkBase.BeanHomework bean, int page) {
        if (mView==null){
            return;
        }
        // All four query values come from the selected homework bean, and page is passed through
        // unchanged, so the caller decides which page is fetched.
        RetrofitClient.getInstance().create(WebHttpService.class).getReadStuList(bean.getCourseOpenId(), bean.getOpenClassId(),
                bean.getHomeworkId(), bean.getHomeworkTermTimeId(), page)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanHomeworkStuBase>() {

                    @Override
                    public void onNext(BeanHomeworkStuBase beanHomeworkStuBase) {
                        if (beanHomeworkStuBase.getCode() == 1) {
                            // A successful page of students goes to getUnReadStuListSuccess;
                            // nothing is merged or cached here.
                            getView().getUnReadStuListSuccess(beanHomeworkStuBase);
                        } else {
                            getView().showMessage(beanHomeworkStuBase.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void rejectHomework(String homeworkStuId) {
        if (mView==null){
            return;
        }
        // Rejects one submission as the current user; homeworkStuId alone identifies which
        // submission is meant.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .rejectHomework(Constant.getUserId(), homeworkStuId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().rejectHomeworkSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 批阅作业
     * @param courseOpenId
     * @param openClassId
     * @param homeworkId
     * @param homeworkStuId
     */
    @Override
    public void reviewHomework(String courseOpenId,String openClassId, String homeworkId, String homeworkStuId) {
        if (mView==null){
            return;
        }
        // Marks the submission reviewed through readFileHomework, sending the current user id, the
        // four ids in the order received, and the fixed value 2 as the last argument.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .readFileHomework(Constant.getUserId(), courseOpenId, openClassId, homeworkId, homeworkStuId, 2).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().reviewHomeworkSuccess(bean);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 删除附件评语文件
     */
    @Override
    public void deleteCommentaryFileById(String commentaryFileId) {
        if (mView==null){
            return;
        }
        // Only the file id is sent; this call needs no course, class or homework ids.
        RetrofitClient.getInstance().create(WebHttpService.class).deleteCommentaryFileById(commentaryFileId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<>(getView(), new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            // The file id is handed back so the view can tell which item was
                            // deleted.
                            getView().deleteSuccess(bean, commentaryFileId);
                        } else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }
}
