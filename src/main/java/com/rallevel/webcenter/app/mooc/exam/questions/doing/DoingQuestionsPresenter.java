/*
 * Sends a student's answers to the server through WebHttpService and keeps the shared AnswerSheet
 * in step with each reply. Each method builds one Retrofit call, applies RxUtils' lifecycle,
 * scheduler and exception transformers in that order, and subscribes an observer. The observer
 * treats code 1 as success and shows the server message for any other code. The four answer-saving
 * methods also pass errors to InfiterRetryProcess through retryWhen, while delFileAnswer does not.
 * On success those four set or remove the question's AnswerSheet entry according to isAllDo, and
 * only saveHomeworkAnswer and delFileAnswer report success back to the view.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.doing;

import com.rallevel.webcenter.app.mooc.exam.answersheet.AnswerSheet;
import com.rallevel.webcenter.bean.homework.BeanExamWork;
import com.rallevel.webcenter.http.WebHttpService;
import com.rallevel.webcenter.utils.InfiterRetryProcess;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.utils.RxUtils;

public class DoingQuestionsPresenter extends BasePresenterImpl<DoingQuestionsContract.View> implements DoingQuestionsContract.Presenter {

  /**
   * 上传客观题
   *
   * @param position       位置
   * @param courseOpenId   课程id
   * @param homeworkId     作业id
   * @param stuHomeworkId  学生作业id
   * @param answer         答案
   * @param questionId     题目id
   * @param bigQuestionId  大题id
   * @param questionNumber 题号
   * @param questionType   题型
   * @param lastQuestionId 答题卡中对应的题目id
   */
  @Override
  public void saveHomeworkAnswer(int position, String courseOpenId, String homeworkId, String stuHomeworkId, String answer, String questionId, String bigQuestionId, String questionNumber, String questionType, final String lastQuestionId) {
    // The AnswerSheet key written on success is lastQuestionId, not questionId, so the entry
    // updated is the one the caller names in that argument. Stream errors reach
    // InfiterRetryProcess through retryWhen, which decides whether the request is resubscribed
    // before BaseObserver sees the error.
    RetrofitClient.getInstance().create(WebHttpService.class)
        .onlineHomeworkAnswer(2, Constant.getUserId(), position, courseOpenId, homeworkId, stuHomeworkId, answer, questionId, bigQuestionId, questionNumber, questionType, lastQuestionId)
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.exceptionTransformer())
        .retryWhen(new InfiterRetryProcess())
        .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanExamWork>() {
          @Override
          public void onNext(BeanExamWork beanExamWork) {
            // Any code other than 1 leaves AnswerSheet untouched and only shows the server's
            // message.
            if (beanExamWork.getCode() == 1) {

              // A true isAllDo marks the entry done and a false one removes it, so the sheet
              // follows the latest reply even if a previously finished question is now only partly
              // answered.
              if (beanExamWork.isAllDo()) { //此题的所有小题是否做完了
                AnswerSheet.setAnswerIsDone(lastQuestionId);
              } else {
                AnswerSheet.removeAnswerSheets(lastQuestionId);
              }
              // Reached only on code 1 and after AnswerSheet has been updated, so the view is told
              // of success with the sheet already in its new state.
              getView().saveHomeworkAnswerSuccess(beanExamWork);
            } else {
              getView().showMessage(beanExamWork.getMsg());
            }
          }
        }));
  }

  /**
   * 删除上传的文件
   *
   * @param position      位置
   * @param courseOpenId  课程id
   * @param answerId      答案id
   * @param stEnterpoLink 网盘链接
   * @param isDelete      是否删除
   */
  @Override
  public void delFileAnswer(int position, String courseOpenId, String answerId, String stEnterpoLink, final boolean isDelete) {
    // There is no retryWhen here, so a failed delete goes straight to the observer's error
    // handling. position is not sent to the server; it is only handed back to the view together
    // with answerId so the view can locate the deleted item.
    RetrofitClient.getInstance().create(WebHttpService.class)
        .delFileAnswer(2, Constant.getUserId(), courseOpenId, answerId, stEnterpoLink, isDelete)
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.exceptionTransformer())
        .subscribe(new ProgressObserver<>(getLifeCycle(), getView(), beanExamWork -> {
          if (beanExamWork.getCode() == 1) {
            getView().delFileAnswerSuccess(position, beanExamWork, answerId);
          } else {
            getView().showMessage(beanExamWork.getMsg());
          }
        }));
  }

  /**
   * 匹配题选项
   *
   * @param position   位置
   * @param answer     答案
   * @param homeworkId 作业id
   * @param questionId 题目id
   */
  @Override
  public void submitMatchingQuestion(int position, String answer, String homeworkId, String questionId) {
    // On code 1 the reply is used only to update AnswerSheet under questionId and nothing is
    // passed to the view; only a non-1 code reaches the view, as a message.
    RetrofitClient.getInstance().create(WebHttpService.class)
        .onlineHomeworkMatch(2, Constant.getUserId(), homeworkId, questionId, answer, position)
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.exceptionTransformer())
        .retryWhen(new InfiterRetryProcess())
        .subscribe(new BaseObserver<BeanExamWork>(getView(), beanExamWork -> {
          if (beanExamWork.getCode() == 1) {
            if (beanExamWork.isAllDo()) {
              AnswerSheet.setAnswerIsDone(questionId);
            } else {
              AnswerSheet.removeAnswerSheets(questionId);
            }

          } else {
            getView().showMessage(beanExamWork.getMsg());
          }
        }));
  }

  /**
   * 上传填空题
   *
   * @param position   位置
   * @param answer     答案
   * @param homeworkId 作业id
   * @param questionId 题目id
   */
  @Override
  public void submitFillInTheBlanks(int position, String answer, String homeworkId, final String questionId) {
    // Same flow as submitMatchingQuestion but through onlineHomeworkCheckSpace, whose argument
    // order puts the user id last instead of second.
    RetrofitClient.getInstance().create(WebHttpService.class)
        .onlineHomeworkCheckSpace(2, homeworkId, questionId, answer, position, Constant.getUserId())
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.exceptionTransformer())
        .retryWhen(new InfiterRetryProcess())
        .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanExamWork>() {
          @Override
          public void onNext(BeanExamWork beanExamWork) {
            if (beanExamWork.getCode() == 1) {
              if (beanExamWork.isAllDo()) { //此题的所有小题是否做完了
                AnswerSheet.setAnswerIsDone(questionId);
              } else {
                AnswerSheet.removeAnswerSheets(questionId);
              }
            } else {
              getView().showMessage(beanExamWork.getMsg());
            }
          }
        }));
  }

  /**
   * 上传带答案的填空题
   *
   * @param position      位置
   * @param answer        答案
   * @param homeworkId    作业id
   * @param questionId    题目id
   * @param subQuestionId 小题id
   * @param subAnswer     小题答案
   */
  @Override
  public void submitClozeQuestion(int position, String answer, String homeworkId, final String questionId, String subQuestionId, String subAnswer) {
    // Sends both the sub-question's own answer (subQuestionId, subAnswer) and the whole question's
    // answer string. The AnswerSheet entry is keyed by the parent questionId, so it is marked done
    // only when isAllDo says every sub-question is answered.
    RetrofitClient.getInstance().create(WebHttpService.class)
        .onlineHomeworkSubAnswer(2, Constant.getUserId(), homeworkId, questionId, subQuestionId, subAnswer, answer, position)
        .compose(RxUtils.bindToLifecycle(getLifeCycle()))
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.exceptionTransformer())
        .retryWhen(new InfiterRetryProcess())
        .subscribe(new BaseObserver(getView(), new ObserverOnNext<BeanExamWork>() {
          @Override
          public void onNext(BeanExamWork beanExamWork) {
            if (beanExamWork.getCode() == 1) {
              if (beanExamWork.isAllDo()) { //此题的所有小题是否做完了
                AnswerSheet.setAnswerIsDone(questionId);
              } else {
                AnswerSheet.removeAnswerSheets(questionId);
              }
            } else {
              getView().showMessage(beanExamWork.getMsg());
            }
          }
        }));
  }
}
