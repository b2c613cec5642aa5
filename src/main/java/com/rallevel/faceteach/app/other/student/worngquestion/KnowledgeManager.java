/*
 * Fetches the knowledge-point list for a course and hands it to an IKnowledgeOperation view.
 * getKnowledgeList passes the course id and one shared KnowledgeCallback to HttpHelper. The
 * callback checks the response envelope. On success it parses the "knowledgeList" array into
 * KnowledgeBean objects for requestKnowledgeSuccess; otherwise it reports requestKnowledgeFail
 * with the server message, the exception message or the failure text.
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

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

public class KnowledgeManager {

    HttpHelper mHelper = HttpHelper.getInstance();
    private IKnowledgeOperation mView;
    /**
     * Created once in the constructor and reused for every request, so every response is reported
     * to the same view.
     */
    private KnowledgeCallback mCallback;

    public KnowledgeManager(IKnowledgeOperation view) {
        mView = view;
        mCallback = new KnowledgeCallback();
    }

    /**
     * 获取 知识点列表
     *
     * @param courseOpenId
     */
    public void getKnowledgeList(final String courseOpenId) {
        mHelper.getKnowledgeList(courseOpenId, mCallback);
    }

    private class KnowledgeCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int statusCode, String result) {
            // An empty or null body returns silently, so the view hears neither success nor
            // failure and its loading state is left as it was.
            if (StringUtils.isEmpty(result))
                return;

            try {
                JsonObject jsonObject = new JsonObject(result);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");

                // Only code 1 counts as success; a missing code reads as 0 through optInt and is
                // reported as a failure with the "msg" text.
                if (code != 1) {
                    mView.requestKnowledgeFail(msg);
                    return;
                }

                mView.requestKnowledgeSuccess(parseKnowledgeList(jsonObject.optJSONArray("knowledgeList")));
            } catch (JSONException e) {
                e.printStackTrace();
                mView.requestKnowledgeFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, String result) {
            mView.requestKnowledgeFail(result);
        }

        /**
         * Every array entry must be a JSON object. A non-object makes getJSONObject throw, the
         * whole list is discarded and the view gets requestKnowledgeFail.
         */
        private List<KnowledgeBean> parseKnowledgeList(JSONArray jsonArray) throws JSONException {
            List<KnowledgeBean> list = new ArrayList<>();

            // A missing "knowledgeList" gives a null array, and the null check in the loop
            // condition turns that into an empty list rather than an error.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JsonObject jo = new JsonObject(jsonArray.getJSONObject(i));

                KnowledgeBean bean = new KnowledgeBean();
                bean.setKnowledgeId(jo.optString("knowledgeId"));
                bean.setKnowledgeTitle(jo.optString("knowledgeTitle"));

                list.add(bean);
            }

            return list;
        }

    }

}
