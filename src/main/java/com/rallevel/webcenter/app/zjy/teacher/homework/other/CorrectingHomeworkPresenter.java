/*
 * Issues the correction screen's server requests and routes replies to the view. Each method gets
 * a WebHttpService from RetrofitClient, applies the scheduler, exception and lifecycle
 * transformers in that order, and subscribes with a BaseObserver bound to the view. A reply whose
 * code is 1 goes to the matching IView success callback, and any other code shows the server's
 * msg, except in saveStuHomeworkQuestionScore, which reports only failures.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.other;

import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.info.BeanHomeworkStuBase;
import com.rallevel.webcenter.bean.StuHomework;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class CorrectingHomeworkPresenter extends BasePresenterImpl<CorrectingHomeworkContract.IView> implements CorrectingHomeworkContract.IPresenter {
    @Override
    public void getStuHomeworkPreview(String courseOpenId,String openClassId,String homeworkId,String homeworkStuId,String homeworkUserId){
        // The service takes openClassId before courseOpenId and homeworkUserId before
        // homeworkStuId, followed by a fixed 2, so the arguments are reordered here.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .getStuHomeworkPreview(openClassId,courseOpenId,homeworkId,homeworkUserId,homeworkStuId,2)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<StuHomework>(getView(),new ObserverOnNext<StuHomework>() {
                    @Override
                    public void onNext(StuHomework bean) {
                        if (bean.getCode() == 1){
                            getView().getHomeworkPreviewSuccess(bean.getData());
                        }else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 退回
     * @param homeworkId
     */
    @Override
    public void rejectHomework(String homeworkId){
        // Sends the current user id from Constant with the given id. The activity passes the
        // student's homeworkStuId.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .rejectHomework(Constant.getUserId(),homeworkId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(),new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().rejectHomeworkSuccess(bean);
                        }else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * Not part of IPresenter, and it sends the request only while a view is attached. Without a
     * view no request is made and no callback follows.
     */
    public void getReadStuList(BeanZjyHomeworkBase.BeanHomework bean,int status){
        if(mView!=null){
            RetrofitClient.getInstance().create(WebHttpService.class)
                    .getReadStuList(bean.getCourseOpenId(),bean.getOpenClassId(),bean.getHomeworkId(),bean.getHomeworkTermTimeId(),status)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                    .subscribe(new BaseObserver<BeanHomeworkStuBase>(getView(),new ObserverOnNext<BeanHomeworkStuBase>() {
                        @Override
                        public void onNext(BeanHomeworkStuBase bean) {
                            if (bean.getCode() == 1){
                                getView().getUnReadStuListSuccess(bean);
                            }else {
                                getView().showMessage(bean.getMsg());
                            }
                        }
                    }));
        }
    }

    /**
     * 批阅作业
     * @param courseOpenId
     * @param openClassId
     * @param homeworkId
     * @param homeworkTermTimeId
     * @param homeworkStuId
     * @param homeworkUserId
     * @param score
     */
    @Override
    public void markingStuHomework(String courseOpenId, String openClassId, String homeworkId, String homeworkTermTimeId, String homeworkStuId, String homeworkUserId,float score){
        // Puts the current user id in front of the caller's ids and places a fixed 2 just before
        // the score.
        RetrofitClient.getInstance().create(WebHttpService.class)
                .markingStuHomework(Constant.getUserId(),
                        courseOpenId,
                        openClassId,
                        homeworkId,
                        homeworkTermTimeId,
                        homeworkStuId,
                        homeworkUserId,
                        2,score)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(),new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            getView().markingScoreSuccess(bean);
                        }else {
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void reviewHomework(String courseOpenId,String openClassId,String homeworkId,String homeworkTermTimeId){

    }

    /**
     * 保存学生H5网页当前题目的分数
     * @param userHomeworkQuesListString
     * @param score
     * @param homeworkStuId
     * @param stuId
     */
    @Override
    public void saveStuHomeworkQuestionScore(String userHomeworkQuesListString,float score,String homeworkStuId,String stuId){
        RetrofitClient.getInstance().create(WebHttpService.class)
                .saveStuHomeworkQuestionScore(userHomeworkQuesListString,score,homeworkStuId,stuId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .subscribe(new BaseObserver<BeanBase>(getView(),new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        // Only failures reach the view. A successful save gives no callback.
                        if (bean.getCode() != 1){
                            getView().showMessage(bean.getMsg());
                        }
                    }
                }));
    }



}
