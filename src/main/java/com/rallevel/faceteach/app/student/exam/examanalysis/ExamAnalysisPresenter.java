/*
 * Loads the student's answer report for a test and prepares each question for display before
 * handing it to the view. The doOnNext step runs first: it turns each question's JSON options into
 * items, adds fixed options to true/false questions, copies the question's correctness onto each
 * item and marks the options the student chose. Only then does the observer check the response
 * code and either pass the report to getStuAnswerListSuccess or show the server message.
 */
package com.rallevel.faceteach.app.student.exam.examanalysis;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamItem;
import com.rallevel.faceteach.app.student.exam.bean.BeanExamReportBase;
import com.rallevel.faceteach.http.FaceTeachService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ExamAnalysisPresenter extends BasePresenterImpl<ExamAnalysisContract.IView> implements ExamAnalysisContract.IPresenter {
    @Override
    public void getStuAnswerList(String courserOpenId, String classTextId) {
        // The request carries the current user id alongside the course and test ids, and the
        // lifecycle binding ties the stream to the view's lifecycle.
        RetrofitClient.getInstance().create(FaceTeachService.class)
                .getStuAnswerList(courserOpenId, classTextId, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifeCycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(new Consumer<BeanExamReportBase>() {
                    @Override
                    public void accept(BeanExamReportBase beanExamReportBase) throws Exception {
                        //遍历题型把json转为exam对象
                        for (BeanExamReportBase.StuQuestionListBean stuQuestionListBean : beanExamReportBase.getStuQuestionList()) {
                            // Each question's DataJson is parsed into a list of option items,
                            // including for questions whose list the next loop then replaces.
                            List<BeanExamItem> list = new Gson().fromJson(stuQuestionListBean.getDataJson(), new TypeToken<List<BeanExamItem>>() {
                            }.getType());
                            stuQuestionListBean.setItemList(list);
                        }
                        //处理独立的题型
                        for (BeanExamReportBase.StuQuestionListBean stuQuestionListBean : beanExamReportBase.getStuQuestionList()) {
                            // True/false questions get two fixed items with values 0 and 1,
                            // matching the indices that the answer field and numToText use.
                            if (stuQuestionListBean.getQuestionType() == 3) {//判断题没有选项，解析的时候添加
                                List<BeanExamItem> itemList = new ArrayList<>(2);
                                BeanExamItem beanExamItem0 = new BeanExamItem(false, 0, "错误");
                                BeanExamItem beanExamItem1 = new BeanExamItem(false, 1, "正确");
                                itemList.add(beanExamItem0);
                                itemList.add(beanExamItem1);
                                stuQuestionListBean.setItemList(itemList);
                            }
                            // Every item takes the question's isRight flag, so each option carries
                            // whether its question was answered correctly.
                            for (int i = 0; i < stuQuestionListBean.getItemList().size(); i++) {
                                BeanExamItem beanExamItem = stuQuestionListBean.getItemList().get(i);
                                beanExamItem.setIsRight(stuQuestionListBean.getIsRight());
                            }
                        }
                        for (BeanExamReportBase.StuQuestionListBean stuQuestionListBean : beanExamReportBase.getStuQuestionList()) {
                            if (stuQuestionListBean.getQuestionType() == 2) {//多选题
                                //把不为空的答案列表中的对应字符设置为已点击
                                if (!"-1".equals(stuQuestionListBean.getAnswer())) {
                                    for (int i = 0; i < stuQuestionListBean.getItemList().size(); i++) {
                                        String[] answerList = stuQuestionListBean.getAnswer().split(",");
                                        for (String o : answerList) {
                                            int integer = Integer.parseInt(o);
                                            if (i == integer) {
                                                stuQuestionListBean.getItemList().get(i).setChecked(true);
                                            }
                                        }
                                    }
                                } else {
                                    continue;
                                }

                            } else {
                                if (!"-1".equals(stuQuestionListBean.getAnswer())) {
                                    // Single choice and true/false answers hold one index, so
                                    // answer 1 on a true/false question marks the second,
                                    // right-text item.
                                    int position = Integer.parseInt(stuQuestionListBean.getAnswer());
                                    stuQuestionListBean.getItemList().get(position).setChecked(true);
                                } else {
                                    continue;
                                }

                            }

                        }
                    }
                })
                .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), new ObserverOnNext<BeanExamReportBase>() {
                    @Override
                    public void onNext(BeanExamReportBase beanExamReportBase) {
                        // Code 1 counts as success; any other code shows the response message
                        // instead of rendering. The preparation above has already run by this
                        // point, whatever the code.
                        if (beanExamReportBase.getCode() == 1) {
                            getView().getStuAnswerListSuccess(beanExamReportBase);
                        } else {
                            getView().showMessage(beanExamReportBase.getMsg());
                        }
                    }
                }));
    }
}
