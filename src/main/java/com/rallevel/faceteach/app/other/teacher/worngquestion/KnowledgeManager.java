/*
 * Fetches the knowledge points linked to a question and reports them to an IKnowledgeOperation.
 * getKnowledgeList hands the question id to the shared HttpHelper together with one reused
 * KnowledgeCallback. That callback parses the JSON reply into KnowledgeBean objects and calls the
 * view's success or failure method.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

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
    private IKnowledgeOperation mView;
    HttpHelper mHelper;
    private KnowledgeCallback mCallback;

    public KnowledgeManager(IKnowledgeOperation view){
        mHelper = HttpHelper.getInstance();
        this.mView = view;
        mCallback = new KnowledgeCallback();
    }

    public void getKnowledgeList(String questionId){
        mHelper.getQuesKnowledgeList(questionId, mCallback);
    }

    /**
     * Turns the raw reply into one view call. A code other than 1 reports the server's msg, and a
     * parse error reports the exception message. An empty body returns without calling the view at
     * all.
     */
    private class KnowledgeCallback implements IStringRequestCallback{

        @Override
        public void onSuccess(int statusCode, String data) {
            if (StringUtils.isEmpty(data)) return;
            try{
                JsonObject jsonObject = new JsonObject(data);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code!=1){
                    mView.requestKnowledgeFail(msg);
                    return;
                }
                // A missing knowledgeList yields null here, and parseKnowledgeList turns that into
                // an empty list rather than a failure.
                JSONArray data1 = jsonObject.optJSONArray("knowledgeList");
                List<KnowledgeBean> list = parseKnowledgeList(data1);
                mView.requestKnowledgeSuccess(list);
            }catch (JSONException e){
                e.printStackTrace();
                mView.requestKnowledgeFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {
            mView.requestKnowledgeFail(error_msg);
        }


        /**
         * Builds one KnowledgeBean per array element from knowledgeId and knowledgeTitle. An
         * element that is not an object throws JSONException, which onSuccess reports as a
         * failure.
         */
        private List<KnowledgeBean> parseKnowledgeList(JSONArray array) throws JSONException {
            List<KnowledgeBean> list = new ArrayList<>();
            if (array == null) return list;
            for (int i = 0; i < array.length(); i++) {
                JsonObject temp = new JsonObject(array.getJSONObject(i));
                KnowledgeBean knowledgeBean = new KnowledgeBean();
                knowledgeBean.setKnowledgeId(temp.optString("knowledgeId"));
                knowledgeBean.setKnowledgeTitle(temp.optString("knowledgeTitle"));
                list.add(knowledgeBean);
            }
            return list;
        }
    }
}
