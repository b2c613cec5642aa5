/*
 * Fetches one student's answer history for a question and turns the JSON reply into QuesStuBean
 * objects for an IQuesHistoryOperation view. getWrongQuesHistory passes its arguments to
 * HttpHelper along with the single callback created in the constructor. The reply arrives in that
 * callback, which checks the response code and parses questionList and each entry's
 * subQuestionList. It then reports either the list or a failure message to the view.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.QuesStuBean;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.SubQuesBean;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WrongQuesHistoryManager {

    HttpHelper mHelper;
    private IQuesHistoryOperation mView;
    private WrongQuesHistoryCallback mCallback;

    public WrongQuesHistoryManager(IQuesHistoryOperation view) {
        this.mHelper = HttpHelper.getInstance();
        this.mView = view;
        this.mCallback = new WrongQuesHistoryCallback();
    }

    public void getWrongQuesHistory(String couserOpenId ,String classOpenId, String quesId,String stuId,String id,int type) {
        // Returns at once; the outcome reaches mView later through mCallback, never as a return
        // value.
        this.mHelper.getWrongQuesHistory(couserOpenId, classOpenId, quesId, stuId,id,type,mCallback);
    }

    /**
     * An empty response never reaches the view, so the view keeps whatever state it was in.
     */
    private class WrongQuesHistoryCallback implements IStringRequestCallback {
        @Override
        public void onFailure(int error, String msg) {
            mView.getQuesStuListFail(msg);
        }

        @Override
        public void onSuccess(int code, String response) {
            if (StringUtils.isEmpty(response)) {
                return;
            }
            try {
                JsonObject json = new JsonObject(response);
                int flag = json.optInt("code");
                String msg = json.optString("msg");
                // Only a code of 1 counts as success; for any other value the server's msg goes to
                // the view as the failure text.
                if (flag != 1) {
                    mView.getQuesStuListFail(msg);
                    return;
                }
                JSONArray ja = json.optJSONArray("questionList");
                mView.getQuesStuListSuccess(parseQuesList(ja));
            } catch (JSONException e) {
                mView.getQuesStuListFail(e.getMessage());
            }
        }

        private List<QuesStuBean> parseQuesList(JSONArray ja) throws JSONException {
            List<QuesStuBean> list = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                // Each entry keeps its own answer plus a sub-answer list; the view uses the
                // top-level answer or the sub-answers depending on the question type.
                JsonObject jsonObject = new JsonObject(ja.getJSONObject(i));
                QuesStuBean info = new QuesStuBean ();
                info.setDateCreated(jsonObject.optString("dateCreated"));
                info.setAnswer(jsonObject.optString("answer"));
                info.setDataSourseType(jsonObject.optInt("dataSourseType"));
                JSONArray array = jsonObject.optJSONArray("subQuestionList");
                info.setSubQuestionList(parseSubQuesList(array));
                list.add(info);
            }
            return list;
        }

        private List<SubQuesBean> parseSubQuesList(JSONArray ja) throws JSONException {
            List<SubQuesBean> list = new ArrayList<>();
            // The null check makes a missing subQuestionList yield an empty list, so every parsed
            // QuesStuBean holds a non-null sub-list that the view can size without checking.
            for (int i = 0; ja != null && i < ja.length(); i++) {
                JsonObject jsonObject = new JsonObject(ja.getJSONObject(i));
                SubQuesBean bean =new SubQuesBean ();
                bean.setDateCreated(jsonObject.optString("dateCreated"));
                bean.setAnswer(jsonObject.optString("answer"));
                list.add(bean);
            }
            return list;
        }

    }
}
