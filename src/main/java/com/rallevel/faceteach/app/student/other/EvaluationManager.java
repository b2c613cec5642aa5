/*
 * Connects the evaluation screen to the HTTP layer. It submits a new comment, or fetches the
 * student's existing one, through the shared HttpHelper and reports the outcome through
 * IEvaluationOperation. Both replies are parsed as JSON, where "code" 1 means success and "msg"
 * carries the server's text. An empty body, a transport failure or a parse exception all become
 * requestFail with a generic "busy" message.
 */
package com.rallevel.faceteach.app.student.other;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rallevel.faceteach.app.teacher.evaluation.BeanEvaluationBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

public class EvaluationManager {
    private IEvaluationOperation mView;
    private HttpHelper mHelper;


    /**
     * requestFail comes from IBase, so implementers must handle failures as well as these two
     * success callbacks.
     */
    public interface IEvaluationOperation extends IBase {
        void requestEvaluationSuccess(BeanEvaluationBase.CommentDetail commentDetail);

        void saveEvaluationSuccess(String msg);
    }

    public EvaluationManager(IEvaluationOperation mView) {
        this.mView = mView;
        this.mHelper = HttpHelper.getInstance();
    }

    /**
     * content is the complete JSON body built by the caller; this method sends it without checking
     * it.
     */
    public void addComment(String content) {
        mHelper.addComment(content, new IStringRequestCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (StringUtils.isEmpty(response)) {
                    mView.requestFail("系统繁忙");
                    return;
                }
                try {
                    JsonObject mJo = new JsonObject(response);
                    int code = mJo.optInt("code");
                    String msg = mJo.optString("msg");
                    // On success, the server's msg is passed through so the screen can show it in
                    // its confirmation prompt.
                    if (code == 1) {
                        mView.saveEvaluationSuccess(msg);
                    } else {
                        mView.requestFail(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.requestFail("系统繁忙");
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                mView.requestFail("系统繁忙");
            }
        });
    }

    public void getStuEvaluationInfo(String courseOpenId, String openClassId, String activityId) {
        mHelper.getStuEvaluationInfo(courseOpenId, openClassId, activityId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (StringUtils.isEmpty(response)) {
                    mView.requestFail("系统繁忙");
                    return;
                }
                try {
                    JsonObject mJo = new JsonObject(response);
                    int code = mJo.optInt("code");
                    String msg = mJo.optString("msg");
                    if (code == 1) {
                        JsonObject japs = new JsonObject(mJo.optJsonObject("stuEvaluationInfo"));
                        Gson gson = new Gson();
                        // The "stuEvaluationInfo" object is mapped by Gson onto CommentDetail, so
                        // its JSON keys must match that class's fields.
                        BeanEvaluationBase.CommentDetail commentDetail = gson.fromJson(mJo.optJsonObject("stuEvaluationInfo").toString(), BeanEvaluationBase.CommentDetail.class);
                        mView.requestEvaluationSuccess(commentDetail);
                    } else {
                        // Other non-success replies are dropped without any callback. Only a
                        // message containing "学生未评价" (student has not evaluated) is forwarded, and
                        // the screen silences that too, so no callback changes the form in those
                        // cases.
                        if (!TextUtils.isEmpty(msg)){
                            if (msg.contains("学生未评价")){
                                mView.requestFail(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.requestFail("系统繁忙");
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                mView.requestFail("系统繁忙");
            }
        });
    }
}
