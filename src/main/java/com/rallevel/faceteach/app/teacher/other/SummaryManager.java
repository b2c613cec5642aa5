/*
 * Fetches the teaching-process timeline for one session through HttpHelper and passes the parsed
 * entries, or an error message, to an IRequestSummaryOpration. requestSummary starts the call, and
 * RequestSummaryCallback receives the response and checks its code. parseFace turns each array
 * element into a BeanSummary.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.content.Context;

import com.rallevel.faceteach.bean.BeanSummary;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SummaryManager {

    private RequestSummaryCallback mGetCallback;
    private IRequestSummaryOpration mIRequestSummaryOpration;
    private HttpHelper mHelper;
    private Context mContext;

    public SummaryManager(Context context, IRequestSummaryOpration iRequestSummaryOpration) {
        mContext = context;
        mIRequestSummaryOpration = iRequestSummaryOpration;
        mGetCallback = new RequestSummaryCallback();
        mHelper = HttpHelper.getInstance();
    }

    /**
     * 请求总结数据
     */
    public void requestSummary(BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo) {
        mHelper.GetTeachingProcess(mFaceInfo, mGetCallback);
    }

    private class RequestSummaryCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int statusCode, String error_msg) {
            // Transport failures ignore the status code and the server message and report a fixed
            // request-error text.
            mIRequestSummaryOpration.requestRequestSummaryFailure("请求错误");
        }

        @Override
        public void onSuccess(int statusCode, String response) {
            StringUtils.isEmpty(response);
            try {
                JsonObject jsonObject = new JsonObject(response);
                // Only a code of 1 counts as success. Any other code reports the same error text
                // as a transport failure, while a JSONException reports a parse-error text
                // instead.
                if (jsonObject.optInt("code") == 1) {
                    JSONArray summaryArray = jsonObject.optJSONArray("list");
                    List<BeanSummary> summaryList = parseFace(summaryArray);
                    mIRequestSummaryOpration.requestRequestSummarySuccess(summaryList);
                } else {
                    mIRequestSummaryOpration.requestRequestSummaryFailure("请求错误");
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                mIRequestSummaryOpration.requestRequestSummaryFailure("解析错误");
            }
        }
    }

    /**
     * Copies eight fields of each element into a new BeanSummary and keeps the array order; an
     * empty array yields an empty list.
     */
    private List<BeanSummary> parseFace(JSONArray jsonArray) throws JSONException {
        List<BeanSummary> summaryList = new ArrayList<>();
        JsonObject signObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            signObject = new JsonObject(jsonArray.getJSONObject(i));
            BeanSummary faceTea = new BeanSummary();
            faceTea.setId(signObject.optString("Id"));
            faceTea.setDateCreated(signObject.optString("dateCreated"));
            faceTea.setDataType(signObject.optString("dataType"));
            faceTea.setActivityType(signObject.optInt("activityType"));
            faceTea.setStuName(signObject.optString("stuName"));
            faceTea.setStuCount(signObject.optInt("stuCount"));
            faceTea.setTitle(signObject.optString("title"));
            faceTea.setClassStuCount(signObject.optInt("classStuCount"));
            summaryList.add(faceTea);
        }
        return summaryList;
    }

}
