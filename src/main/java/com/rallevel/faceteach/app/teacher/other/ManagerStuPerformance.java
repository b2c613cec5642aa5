/*
 * Wraps the HttpHelper singleton calls for three things: a class session's student performance
 * list, one student's self-summary, and saving a student's score. Each raw string response is
 * turned into calls on a listener. The list and the score save report to the listener given to
 * setStuPerformance, and the summary reports to the one given to setEvaluation. Each setter also
 * builds the matching reusable response callback, so it must run before the request it serves.
 * Every handler here treats an empty body as failure, reads an integer code where 1 means success,
 * and maps JSON errors to a fixed parse message.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.app.teacher.other.bean.BeanStuPerformance;
import com.rallevel.faceteach.app.teacher.other.bean.EvaluationBean;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerStuPerformance {


    /**
     * Shared singleton taken in the constructor; all three requests go through it.
     */
    private HttpHelper mHelper;
    private IStuEvaluation mEvaluation;
    private IRequestPerformanceOpration mPerformanceOpration;

    /**
     * Null until setEvaluation runs; requestSummary hands this field straight to the helper.
     */
    private RequestSummaryCallback mSummaryCallback;
    /**
     * Null until setStuPerformance runs, then reused by every requestStuPerformanceList call.
     */
    private RequestPerformanceCallback mGetCallback;

    public ManagerStuPerformance() {
        this.mHelper = HttpHelper.getInstance();
    }

    /**
     * Re-serialises the array to text and lets Gson map each element onto BeanStuPerformance by
     * field name. The anonymous TypeToken subclass keeps the generic element type that erasure
     * would otherwise lose.
     */
    private List<BeanStuPerformance> parseFace(JSONArray jsonArray) throws JSONException {
        List<BeanStuPerformance> list;
        Gson gson = new Gson();
        list = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<BeanStuPerformance>>() {
        }.getType());
        return list;
    }

    /**
     * Results arrive through mGetCallback, so setStuPerformance has to be called first.
     */
    public void requestStuPerformanceList(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo) {
        mHelper.getStuPerformanceList(faceInfo, mGetCallback);
    }

    public void requestSummary(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo, String stuId) {
        mHelper.getStuSelfSummary(faceInfo, stuId, mSummaryCallback);
    }

    /**
     * Unlike the other requests, this builds a fresh callback per call. It still reports to
     * mPerformanceOpration, so setStuPerformance must have run.
     */
    public void saveStuScore(String openClassId, String stuId, String score, String message) {
        mHelper.saveStuScore(openClassId, stuId, score, message, new IStringRequestCallback() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                mPerformanceOpration.requestFail(strMsg);
            }

            @Override
            public void onSuccess(int code, String strRst) {
                // An empty body is reported as a failure with a fixed message instead of being
                // parsed.
                if (TextUtils.isEmpty(strRst)) {
                    mPerformanceOpration.requestFail("系统繁忙");
                } else {
                    try {
                        JSONObject jsonObject = new JsonObject(strRst);
                        int code1 = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        // Code 1 is success; any other value forwards the server's msg as the
                        // failure text.
                        if (code1 != 1) {
                            mPerformanceOpration.requestFail(msg);
                        } else {
                            // The server's msg is passed on as the success text, e.g.
                            // {"code":1,"msg":"ok"} leads to saveStuScore("ok").
                            mPerformanceOpration.saveStuScore(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mPerformanceOpration.requestFail("解析错误");
                    }
                }
            }
        });
    }

    /**
     * Each call replaces the listener and creates a new summary callback instance.
     */
    public void setEvaluation(IStuEvaluation evaluation) {
        mEvaluation = evaluation;
        mSummaryCallback = new RequestSummaryCallback();
    }

    public void setStuPerformance(IRequestPerformanceOpration performanceOpration) {
        mPerformanceOpration = performanceOpration;
        mGetCallback = new RequestPerformanceCallback();

    }

    public interface IStuEvaluation extends IBase {
        void requestStuSelfSummarySuccess(EvaluationBean strRst);
    }

    /**
     * Parses the self-summary response into an EvaluationBean for mEvaluation.
     */
    private class RequestSummaryCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int errorNo, String strMsg) {
            mEvaluation.requestFail(strMsg);
        }

        @Override
        public void onSuccess(int code, String strRst) {

            if (StringUtils.isEmpty(strRst)) {
                mEvaluation.requestFail("系统繁忙");
                return;
            }

            try {
                JsonObject jsonObject = new JsonObject(strRst);
                int code1 = jsonObject.optInt("code");
                if (code1 == 1) {
                    // Only the nested selfEvaluationInfo object is read; Content, Star and Id are
                    // copied, with Star taken as a double for the star bar.
                    JsonObject evaluationObj = jsonObject.getJsonObject("selfEvaluationInfo");
                    EvaluationBean bean = new EvaluationBean();
                    bean.setStuContent(evaluationObj.optString("Content"));
                    bean.setStar(evaluationObj.optDouble("Star"));
                    bean.setId(evaluationObj.optString("Id"));
                    mEvaluation.requestStuSelfSummarySuccess(bean);
                } else {
                    String msg = jsonObject.optString("msg");
                    mEvaluation.requestFail(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mEvaluation.requestFail("解析错误");
            }
        }
    }

    /**
     * Parses the performance list response. A non-1 code reports a fixed request-error message,
     * not the server's msg.
     */
    private class RequestPerformanceCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int errorNo, String strMsg) {
            mPerformanceOpration.requestFail(strMsg);
        }

        @Override
        public void onSuccess(int code, String strRst) {
            if (StringUtils.isEmpty(strRst)) {
                mPerformanceOpration.requestFail("系统繁忙");
                return;
            }
            try {
                JsonObject jsonObject = new JsonObject(strRst);
                if (jsonObject.optInt("code") == 1) {
                    // The list array goes to parseFace; a JSON error anywhere in this block falls
                    // through to the parse-error message.
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    List<BeanStuPerformance> list = parseFace(jsonArray);
                    mPerformanceOpration.requestPerformanceSuccess(list);
                } else {
                    mPerformanceOpration.requestFail("请求错误");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mPerformanceOpration.requestFail("解析错误");
            }
        }

    }
}
