/*
 * Fetches the user's answer records for one question and reports them to an IQuesHistoryOperation
 * view. getWrongQuesHistory adds the user id from Constant to the course, class, question and
 * wrong-record ids and the type, and sends them through HttpHelper with one shared callback. The
 * callback checks the envelope, then parses "questionList" into QuesStuBean records before calling
 * getQuesStuListSuccess. Each record carries its own nested SubQuesBean list. Errors go to
 * getQuesStuListFail.
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.IQuesHistoryOperation;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.QuesStuBean;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.SubQuesBean;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WrongQuesHistoryManager {

    HttpHelper mHelper = HttpHelper.getInstance();
    private IQuesHistoryOperation mView;
    private WrongQuesHistoryCallback mCallback;

    public WrongQuesHistoryManager(IQuesHistoryOperation view) {
        mView = view;
        mCallback = new WrongQuesHistoryCallback();
    }

    /**
     * 查看作答记录
     *
     * @param courseOpenId
     * @param openClassId
     * @param questionId
     * @param wrongId
     * @param type
     */
    public void getWrongQuesHistory(String courseOpenId, String openClassId, String questionId, String wrongId, int type) {
        // The user id comes from Constant.getUserId() at call time rather than from the caller.
        mHelper.getWrongQuesHistory(courseOpenId, openClassId, questionId, Constant.getUserId(), wrongId, type, mCallback);
    }

    private class WrongQuesHistoryCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int statusCode, String result) {
            // An empty body returns without calling either view method, so the list's refresh
            // indicator is not stopped for this response.
            if (StringUtils.isEmpty(result))
                return;

            // A JSONException anywhere below is reported to the view through getQuesStuListFail.
            try {
                JsonObject jsonObject = new JsonObject(result);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");

                // Only code 1 is success; a missing code reads as 0 through optInt and is reported
                // with "msg".
                if (code != 1) {
                    mView.getQuesStuListFail(msg);
                    return;
                }

                mView.getQuesStuListSuccess(parseQuesList(jsonObject.optJSONArray("questionList")));
            } catch (JSONException e) {
                mView.getQuesStuListFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, String result) {
            // A transport failure passes the raw failure text to the view as the message.
            mView.getQuesStuListFail(result);
        }

        private List<QuesStuBean> parseQuesList(JSONArray jsonArray) throws JSONException {
            List<QuesStuBean> list = new ArrayList<>();

            // Each element must be a JSON object; otherwise getJSONObject throws and the whole
            // response is reported as a failure.
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonObject jo = new JsonObject(jsonArray.getJSONObject(i));

                QuesStuBean bean = new QuesStuBean();
                bean.setDateCreated(jo.optString("dateCreated"));
                bean.setAnswer(jo.optString("answer"));
                // The field is read with optInt, so a missing value becomes 0, which the list
                // shows with no source label.
                bean.setDataSourseType(jo.optInt("dataSourseType"));
                // Each record gets a non-null sub-question list, which is empty when
                // "subQuestionList" is absent.
                bean.setSubQuestionList(parseSubQuesList(jo.optJSONArray("subQuestionList")));

                list.add(bean);
            }

            return list;
        }

        private List<SubQuesBean> parseSubQuesList(JSONArray jsonArray) throws JSONException {
            List<SubQuesBean> list = new ArrayList<>();

            // The null check in the loop condition turns a missing array into an empty list.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JsonObject jo = new JsonObject(jsonArray.getJSONObject(i));

                SubQuesBean bean = new SubQuesBean();
                bean.setDateCreated(jo.optString("dateCreated"));
                bean.setAnswer(jo.optString("answer"));

                list.add(bean);
            }

            return list;
        }

    }

}
