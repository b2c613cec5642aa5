/*
 * Requests the details of one question and reports them to an IQuesInfoOperation view.
 * getQuestionInfo sends the id to HttpHelper with one shared QuestionInfoCallback. The callback
 * checks the response code, then passes the "questionInfo" field on as a string, or reports the
 * message on failure.
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.IQuesInfoOperation;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class QuestionInfoManager {

    HttpHelper mHelper = HttpHelper.getInstance();
    private IQuesInfoOperation mView;
    private QuestionInfoCallback mCallback;

    public QuestionInfoManager(IQuesInfoOperation view) {
        mView = view;
        mCallback = new QuestionInfoCallback();
    }

    /**
     * 题目 详细信息
     * @param questionId
     */
    public void getQuestionInfo(String questionId) {
        mHelper.getQuestionInfo(questionId, mCallback);
    }

    private class QuestionInfoCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int statusCode, String result) {
            // An empty body returns without notifying the view, so the view's loading state stays
            // as it was.
            if (StringUtils.isEmpty(result))
                return;

            try {
                JsonObject jsonObject = new JsonObject(result);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");

                // Code 1 is the only success value; a missing code reads as 0 and is reported
                // together with "msg".
                if (code != 1) {
                    mView.getQuesInfoFail(msg);
                    return;
                }

                // The field is passed on as text and not parsed here; optString yields an empty
                // string when it is absent.
                mView.getQuesInfoSuccess(jsonObject.optString("questionInfo"));
            } catch (JSONException e) {
                e.printStackTrace();
                mView.getQuesInfoFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, String result) {
        }

    }

}
