/*
 * Fetches a student's performance summary through HttpHelper and turns the JSON reply into
 * BeanSummary objects for an IRequestSummaryOpration. A single RequestSummaryCallback is created
 * in the constructor and reused for every request. When code is 1, the parsed "list" is passed on
 * together with "totalScore" and "teaEvaluateScore". Other codes forward the server's msg, and an
 * empty body, a transport error or a JSON error each become a failure message.
 */
package com.rallevel.faceteach.app.student.other;

import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.BeanSummary;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PerforStuManager {
    private IRequestSummaryOpration mIRequestSummaryOpration;
    private RequestSummaryCallback mGetCallback;
    private HttpHelper mHelper;

    public PerforStuManager(IRequestSummaryOpration iRequestSummaryOpration){
        this.mIRequestSummaryOpration = iRequestSummaryOpration;
        this.mGetCallback = new RequestSummaryCallback();
        mHelper = HttpHelper.getInstance();
    }

    public void requestSummary(BeanStuClassActivityBase.BeanStuClassActivity beanStuClassActivity) {
        mHelper.getStuSummary(beanStuClassActivity,mGetCallback);
    }

    /**
     * An inner class rather than a static one, so it can reach the listener field and parseFace.
     */
    private class RequestSummaryCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int statusCode, String response) {
            if (StringUtils.isEmpty(response)) {
                mIRequestSummaryOpration.requestRequestSummaryFailure("系统繁忙");
                return;
            }

            try {
                JsonObject mJo = new JsonObject(response);
                int code = mJo.optInt("code");
                if (code == 1) {
                    List<BeanSummary> listSummary = parseFace(mJo.optJSONArray("list"));
                    mIRequestSummaryOpration.requestRequestSummarySuccess(listSummary,mJo.optDouble("totalScore"),mJo.optDouble("teaEvaluateScore"));
                } else {
                    mIRequestSummaryOpration.requestRequestSummaryFailure(mJo.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mIRequestSummaryOpration.requestRequestSummaryFailure("解析错误");
            }
        }

        @Override
        public void onFailure(int statusCode, String error) {
            // The transport's own error text is shown when present; otherwise the generic busy
            // message is used.
            mIRequestSummaryOpration.requestRequestSummaryFailure(StringUtils.isEmpty(error) ? "系统繁忙" : error);
        }
    }

    /**
     * Copies seven fields from each array element in order, so an empty array gives an empty list
     * and the screen shows its no-summary text. The "Id" key is capitalised while the others are
     * lower camel case. If any element is not an object, getJSONObject throws and the whole reply
     * fails as a parse error.
     */
    private List<BeanSummary> parseFace(JSONArray array) throws JSONException {
        List<BeanSummary> listSummary = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JsonObject mJo = new JsonObject(array.getJSONObject(i));
            BeanSummary b = new BeanSummary();
            b.setId(mJo.optString("Id"));
            b.setDateCreated(mJo.optString("dateCreated"));
            b.setDataType(mJo.optString("dataType"));
            b.setStuId(mJo.optString("stuId"));
            b.setStuName(mJo.optString("stuName"));
            b.setScore(mJo.optInt("score"));
            b.setTitle(mJo.optString("title"));
            listSummary.add(b);
        }
        return listSummary;
    }

}
