/*
 * Requests a page of wrong questions and parses the JSON reply for an IWrongQuesOperation view.
 * getWrongQuesList forwards its paging, time-range, order and type arguments to HttpHelper with
 * the one callback made in the constructor. That callback checks the response code, then builds
 * WrongQuesBean objects from questionList and a BasePage from pagination. It hands both to the
 * view, or passes a failure message instead.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BasePage;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WrongQuesListManager {

    HttpHelper mHelper;
    private IWrongQuesOperation mView;
    private WrongQuesCallback mCallback;

    public WrongQuesListManager(IWrongQuesOperation view) {
        this.mHelper = HttpHelper.getInstance();
        this.mView = view;
        this.mCallback = new WrongQuesCallback();
    }

    public void getWrongQuesList(String couserOpenId ,String studyGroupId ,String operId,int page,int size,String sTime,String eTime,int order,int questionType) {
        // Asynchronous: nothing comes back here, and the result reaches mView through mCallback.
        this.mHelper.getWrongQuesList(couserOpenId, studyGroupId, operId, page, size,sTime,eTime,order,questionType, mCallback);
    }

    /**
     * An empty response never reaches the view. A JSONException is printed and reported to the
     * view as a failure.
     */
    private class WrongQuesCallback implements IStringRequestCallback {
        @Override
        public void onFailure(int error, String msg) {
            mView.getWrongQuesFail(msg);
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
                // Any code other than 1 is a failure carrying the server's msg; the list and
                // pagination are read only after this check.
                if (flag != 1) {
                    mView.getWrongQuesFail(msg);
                    return;
                }
                JSONArray ja = json.optJSONArray("questionList");
                JsonObject pageObject = json.optJsonObject("pagination");
                // Both parsers run before the view is called, so a JSONException in either one
                // means the view gets only the failure call, never a partial list.
                mView.getWrongQuesSuccess(parseWrongQuesList(ja),parsePage(pageObject));
            } catch (JSONException e) {
                e.printStackTrace();
                mView.getWrongQuesFail(e.getMessage());
            }
        }

        private BasePage parsePage(JsonObject json) throws JSONException {
            BasePage page = new BasePage();
            // Only totalCount, pageSize and pageIndex are copied into the BasePage; other
            // pagination keys are ignored.
            page.setTotalCount(json.optInt("totalCount"));
            page.setPageSize(json.optInt("pageSize"));
            page.setPageIndex(json.optInt("pageIndex"));
            return page;
        }

        private List<WrongQuesBean> parseWrongQuesList(JSONArray ja) throws JSONException {
            List<WrongQuesBean> list = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                JsonObject jsonObject = new JsonObject(ja.getJSONObject(i));
                WrongQuesBean info = new WrongQuesBean();
                info.setQuestionId(jsonObject.optString("questionId"));
                info.setQuestionTitle(jsonObject.optString("questionTitle"));
                info.setWrongCount(jsonObject.optInt("wrongCount"));
                // WrongQuesHistoryActivity and WrongQuesHistoryViewManager branch on this value,
                // showing per-sub-question columns for types 8, 9 and 11.
                info.setQuestionType(jsonObject.optInt("questionType"));
                info.setKnowledgeTitle(jsonObject.optString("knowledgeTitle"));
                list.add(info);
            }
            return list;
        }

    }
}
