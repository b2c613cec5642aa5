/*
 * Wraps three questionnaire requests made through the shared HttpHelper: loading a questionnaire,
 * saving one question's answer, and submitting the whole questionnaire. Each response is treated
 * as JSON whose "code" must equal 1; otherwise its "msg" goes to requestFail. Loading and
 * submitting report to the IGetQuestionnaireOperation listener, and single answers to the
 * ISaveStuQuestionAnswer listener. The matching setter must therefore be called before a request
 * completes.
 */
package com.rallevel.faceteach.app.student.questionnaire;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireManager {
    private Context mContext;
    private HttpHelper mHelperStu;
    private IGetQuestionnaireOperation mGetQuestionnaire;
    private ISaveStuQuestionAnswer mQuestionAnswer;

    public QuestionnaireManager(Context context) {
        mContext = context;
        mHelperStu = HttpHelper.getInstance();
    }

    /**
     * 获取问卷数据
     *
     * @param mQuestionnaireId
     */
    public void getQuestionnaireData(String mQuestionnaireId, String mOpenClassId) {
        mHelperStu.getQuestionnaireData(mQuestionnaireId, mOpenClassId, new IStringRequestCallback() {
            // Transport failures are reported to the questionnaire listener.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mGetQuestionnaire.requestFail(errorMsg);
            }

            @Override
            public void onSuccess(int responseCode, String response) {
                // An empty body ends the request with no callback to the listener.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JsonObject(response);
                    // optInt yields 0 when "code" is missing, which counts as failure.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code != 1) {
                        mGetQuestionnaire.requestFail(msg);
                        return;
                    }
                    // Gson then maps the same JSON onto BeanQuestionnaire by field name, and its
                    // code is checked again before success is reported.
                    Gson gson = new Gson();
                    BeanQuestionnaire beanGson = gson.fromJson(jsonObject.toString(), BeanQuestionnaire.class);
                    if (beanGson.getCode() != 1) {
                        mGetQuestionnaire.requestFail(beanGson.getMsg());
                        return;
                    }
                    mGetQuestionnaire.getQuestionnaireSuccess(beanGson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mGetQuestionnaire.requestFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 保存学生提交的单道题的答案
     *
     * @param json
     */
    public void saveQuestion(String json) {
        // Reports to the answer listener, not the questionnaire one; both a transport failure and
        // a code other than 1 go to requestFail.
        mHelperStu.saveStuQuestionAnswer(json, new IStringRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mQuestionAnswer.requestFail(errorMsg);
            }

            @Override
            public void onSuccess(int responseCode, String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JsonObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code != 1) {
                        mQuestionAnswer.requestFail(msg);
                        return;
                    }
                    mQuestionAnswer.saveQuestionSuccess(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存学生提交的问卷
     *
     * @param json 答案
     */
    public void saveQuestionnaire(String json) {
        // Results go to the questionnaire listener; transport failures produce no callback at all.
        mHelperStu.saveStuQuestionnaire(json, new IStringRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(int responseCode, String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JsonObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code != 1) {
                        mGetQuestionnaire.requestFail(msg);
                        return;
                    }
                    // On success only the server msg is passed on.
                    mGetQuestionnaire.saveQuestionnaireSuccess(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Listener for loading and submitting; requestFail, which this class calls for errors, is
     * inherited from IBase.
     */
    public interface IGetQuestionnaireOperation extends IBase {
        void getQuestionnaireSuccess(BeanQuestionnaire beanQuestionnaire);

        void saveQuestionnaireSuccess(String msg);
    }

    public void setGetQuestionnaireListener(IGetQuestionnaireOperation getQuestionnaire) {
        mGetQuestionnaire = getQuestionnaire;
    }

    public interface ISaveStuQuestionAnswer extends IBase {
        void saveQuestionSuccess(String msg);
    }

    /**
     * Must be set before saveQuestion completes, since its callbacks call this listener directly.
     */
    public void setSaveStuQuestionAnswerListener(ISaveStuQuestionAnswer QuestionAnswerListener) {
        mQuestionAnswer = QuestionAnswerListener;
    }
}
