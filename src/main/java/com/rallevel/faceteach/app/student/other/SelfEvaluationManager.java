/*
 * Wraps the shared HttpHelper instance for fetching and saving a student's self-summary, and turns
 * each raw string response into one of the four ISelfSummaryOpration callbacks on the view. Each
 * callback object is created once in the constructor and reused for every request of its kind.
 * Responses are JSON with a code field: code 1 means success, any other code passes the server's
 * msg to the failure callback, and an empty body or a JSON parse error becomes a fixed busy
 * message.
 */
package com.rallevel.faceteach.app.student.other;

import android.content.Context;

import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class SelfEvaluationManager {
    private ISelfSummaryOpration mView;
    private RequestSummaryCallback mGetCallback;
    private SaveSummaryCallback mSaveCallback;
    private HttpHelper mHelper;

    public SelfEvaluationManager(Context context, ISelfSummaryOpration view){
        mView = view;
        mGetCallback = new RequestSummaryCallback();
        mSaveCallback = new SaveSummaryCallback();
        mHelper = HttpHelper.getInstance();
    }

    public void requestSummary(BeanStuClassActivityBase.BeanStuClassActivity beanStuClassActivity){
        mHelper.getStuSelfSummary(beanStuClassActivity,mGetCallback);
    }

    /**
     * Takes the request body already serialised by the caller; the manager adds nothing to it.
     */
    public void saveSummary(String json){
        mHelper.saveStuSelfSummary(json,mSaveCallback);
    }

    public interface ISelfSummaryOpration {
        void requestSelfSummaryFailure(String message);

        void requestSelfSummarySuccess(BeanComment evaluation);

        void saveSelfSummaryFailure(String message);

        void saveSelfSummarySuccess(String message);
    }

    private class RequestSummaryCallback implements IStringRequestCallback{

        @Override
        public void onFailure(int statusCode, String message) {
            // Status code and message are dropped; the view always gets the same fixed error text.
            mView.requestSelfSummaryFailure("请求错误");
        }

        @Override
        public void onSuccess(int statusCode, String message) {
            if (StringUtils.isEmpty(message)){
                mView.requestSelfSummaryFailure("系统繁忙");
                return;
            }
            JsonObject object;
            try {
                object = new JsonObject(message);
                if (object.optInt("code")==1){
                    // The record sits under selfEvaluationInfo; Content, Star and Id are all
                    // copied as strings, so the view must parse Star itself.
                    object = object.getJsonObject("selfEvaluationInfo");
                    BeanComment evaluation = new BeanComment();
                    evaluation.setStuContent(object.optString("Content"));
                    evaluation.setStar(object.optString("Star"));
                    evaluation.setId(object.optString("Id"));
                    mView.requestSelfSummarySuccess(evaluation);
                }else {
                    mView.requestSelfSummaryFailure(object.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mView.requestSelfSummaryFailure("系统繁忙");
            }
        }
    }

    private class SaveSummaryCallback implements IStringRequestCallback{

        @Override
        public void onFailure(int statusCode, String message) {
            mView.saveSelfSummaryFailure("请求错误");
        }

        @Override
        public void onSuccess(int statusCode, String message) {
            if (StringUtils.isEmpty(message)){
                mView.saveSelfSummaryFailure("系统繁忙");
                return;
            }
            JsonObject object;
            try {
                object = new JsonObject(message);
                if (object.optInt("code")==1){
                    // The success text is fixed on the client; any msg in the response is not
                    // shown.
                    mView.saveSelfSummarySuccess("自我总结 已保存");
                }else {
                    mView.saveSelfSummaryFailure(object.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mView.saveSelfSummaryFailure("系统繁忙");
            }
        }
    }
}
