/*
 * Requests one question's details through HttpHelper and hands the questionInfo field of a
 * successful reply, as an unparsed string, to an IQuesInfoOperation. A single QuestionInfoCallback
 * is reused for every request.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class QuestionInfoManager {
    private IQuesInfoOperation mView;
    HttpHelper mHelper;
    private QuestionInfoCallback mCallback;

    public QuestionInfoManager(IQuesInfoOperation view){
        mHelper = HttpHelper.getInstance();
        this.mView = view;
        mCallback = new QuestionInfoCallback();
    }

    public void getQuestionInfo(String questionId){
        mHelper.getQuestionInfo(questionId, mCallback);
    }

    private class QuestionInfoCallback implements IStringRequestCallback{

        @Override
        public void onSuccess(int statusCode, String data) {
            // An empty body returns without notifying the view.
            if (StringUtils.isEmpty(data)) return;
            try{
                JsonObject jsonObject = new JsonObject(data);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // Any code other than 1 is a server-side failure, and the view gets the server's
                // msg.
                if (code!=1){
                    mView.getQuesInfoFail(msg);
                    return;
                }
                // questionInfo is forwarded as text; QuestionInfoActivity hands it to its web page
                // as is.
                String questionInfo = jsonObject.optString("questionInfo");
                mView.getQuesInfoSuccess(questionInfo);
            }catch (JSONException e){
                e.printStackTrace();
                mView.getQuesInfoFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {

        }
    }
}
