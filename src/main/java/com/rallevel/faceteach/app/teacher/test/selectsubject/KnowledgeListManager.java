/*
 * Loads a course's knowledge points and reports the outcome to an IKnowledgeOperation view.
 * getKnowledgeList passes one reusable callback to the shared HttpHelper. That callback parses the
 * JSON reply and treats any code other than 1 as a failure carrying the server's msg. On success,
 * it turns each element of knowledgeList into a KnowledgeBean with its id and title.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import com.rallevel.faceteach.app.other.teacher.worngquestion.IKnowledgeOperation;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.KnowledgeBean;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class KnowledgeListManager {
    private IKnowledgeOperation mView;
    private KnowledgeCallback mCallback;
    HttpHelper mHelper = HttpHelper.getInstance();

    public KnowledgeListManager(IKnowledgeOperation iKnowledgeOperation) {
        this.mView = iKnowledgeOperation;
        mCallback = new KnowledgeCallback();
    }

    public void getKnowledgeList(String courseId) {
        mHelper.getKnowledgeList(courseId, mCallback);
    }

    private class KnowledgeCallback implements IStringRequestCallback {

        /**
         * Reads the fields with optString, so a missing key does not throw. An element that is not
         * an object makes getJSONObject throw, and onSuccess then reports a failure with the
         * exception's message.
         */
        private List<KnowledgeBean> parseKnowledgeList(JSONArray knowledgeArray) throws JSONException {
            List<KnowledgeBean> knowledgeBeanList = new ArrayList<>();
            for (int i = 0; i < knowledgeArray.length(); i++) {
                JsonObject jsonObject = new JsonObject(knowledgeArray.getJSONObject(i));
                KnowledgeBean knowledgeBean = new KnowledgeBean();
                knowledgeBean.setKnowledgeId(jsonObject.optString("knowledgeId"));
                knowledgeBean.setKnowledgeTitle(jsonObject.optString("knowledgeTitle"));
                knowledgeBeanList.add(knowledgeBean);
            }
            return knowledgeBeanList;
        }

        @Override
        public void onSuccess(int statusCode, String response) {
            // An empty body returns silently, so the view gets neither success nor failure.
            if (StringUtils.isEmpty(response)) {
                return;
            }
            try {
                JsonObject jsonObject = new JsonObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // For example, a reply with code 0 calls requestKnowledgeFail with the reply's msg
                // and parses nothing else.
                if (code != 1) {
                    mView.requestKnowledgeFail(msg);
                    return;
                }
                JSONArray knowledgeArray = jsonObject.optJSONArray("knowledgeList");
                // A successful reply without knowledgeList reaches the view as an empty list, not
                // as a failure.
                if (knowledgeArray == null) {
                    knowledgeArray = new JSONArray();
                }
                mView.requestKnowledgeSuccess(parseKnowledgeList(knowledgeArray));

            } catch (JSONException e) {
                e.printStackTrace();
                mView.requestKnowledgeFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, String error) {
            // Network or HTTP errors reach the view through the same failure callback as
            // server-side errors.
            mView.requestKnowledgeFail(error);
        }
    }
}
