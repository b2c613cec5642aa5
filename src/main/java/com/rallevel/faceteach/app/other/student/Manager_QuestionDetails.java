/*
 * Fetches the details for one question by id through the shared HttpHelper and passes the parsed
 * result to an IQuestionsOperation. A response counts as success only when it is JSON with code 1.
 * Its categoryName becomes the type, and its url field, itself a JSON string, is parsed by Gson
 * into a BeanResource.
 */
package com.rallevel.faceteach.app.other.student;

import com.google.gson.Gson;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class Manager_QuestionDetails {
    private HttpHelper mHelper = HttpHelper.getInstance();
    private IQuestionsOperation mView;
    private QuestionCallback mCallback;

    public Manager_QuestionDetails(IQuestionsOperation view) {
        this.mView = view;
        this.mCallback = new QuestionCallback();
    }

    public void requestQuestion(String  questionId) {
        mHelper.requestQuestion(questionId, mCallback);
    }

    private class QuestionCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int what, String result) {
            // An empty response is dropped, and the view gets no callback at all.
            if (StringUtils.isEmpty(result)) return;
            try {
                JsonObject object = new JsonObject(result);
                // optInt yields 0 when code is absent, so a missing code is treated as a failure
                // and the view gets msg, which is an empty string if that is absent too.
                int code = object.optInt("code");
                String msg = object.optString("msg");
                if (1 != code) {
                    mView.requestFailQuestion(msg);
                    return;
                }
                String type = object.optString("categoryName");
                BeanResource bean = new Gson().fromJson(object.optString("url"),BeanResource.class);
                mView.requestSuccessQuestion(type, bean);
            } catch (JSONException e) {
                e.printStackTrace();
                // Response text that is not valid JSON is reported with the parser's message.
                mView.requestFailQuestion(e.getMessage());
            }

        }

        @Override
        public void onFailure(int what, String errMsg) {

        }
    }
}
