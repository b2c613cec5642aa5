/*
 * Loads one question by id and gives the view its category name and a resource parsed with Gson.
 * requestQuestion passes the shared QuestionCallback to HttpHelper. When the body's code is 1, the
 * callback reads categoryName and url from the top level of the response rather than from a data
 * field, and deserializes url into a BeanResource. Other codes and JSON errors reach
 * requestFailQuestion.
 */
package com.rallevel.faceteach.app.other.teacher;

import com.rallevel.faceteach.app.other.student.IQuestionsOperation;
import com.google.gson.Gson;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class Manager_QuestionDetails {

    private IQuestionsOperation mView;
    private HttpHelper mHelper = HttpHelper.getInstance();
    private QuestionCallback mCallback;

    public Manager_QuestionDetails(IQuestionsOperation iQuestionsOperation) {

        mView = iQuestionsOperation;
        mCallback = new QuestionCallback();
    }

    public void requestQuestion(String questionId) {
        mHelper.requestQuestion(questionId,mCallback);
    }

    private class QuestionCallback implements IStringRequestCallback{

        @Override
        public void onFailure(int statusCode, String error) {

        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // An empty body, like a transport failure, ends the call without notifying the view.
            if (StringUtils.isEmpty(content)){
                return;
            }
            try {
                JsonObject object = new JsonObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                if (code != 1) {
                    mView.requestFailQuestion(msg);
                    return;
                }

                String categoryName = object.optString("categoryName");
                // The url field holds JSON text of its own, which Gson maps onto BeanResource.
                BeanResource resource = new Gson().fromJson(object.optString("url"), BeanResource.class);
                mView.requestSuccessQuestion(categoryName, resource);

            } catch (JSONException e) {
                e.printStackTrace();
                mView.requestFailQuestion(e.getMessage());
            }
        }
    }
}
