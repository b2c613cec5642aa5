/*
 * Fetches one page of wrong questions over HttpHelper and parses the JSON reply into WrongQuesBean
 * items plus a BasePage of pagination data. Results go back to the IWrongQuesOperation view given
 * at construction. A request goes out through getWrongQuesList and comes back to the single
 * WrongQuesCallback instance shared by every request. That callback reports either
 * getWrongQuesSuccess or getWrongQuesFail. Requests are not queued or cancelled, so overlapping
 * calls each report to the view as their replies arrive.
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.IWrongQuesOperation;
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
    private WrongQuesCallback mCallback;
    private IWrongQuesOperation mView;

    public WrongQuesListManager(IWrongQuesOperation mView) {
        mHelper = HttpHelper.getInstance();
        this.mView = mView;
        mCallback = new WrongQuesCallback();
    }


    /**
     * Passes every filter and the page number through unchanged. The reply is handled by the
     * shared mCallback.
     */
    public void getWrongQuesList(String courseOpenId,String openClassId,String chapterId,int chapterType,int questionType,String knowledgeIds,String keyWord,int sortType,int pageIndex){
        mHelper.getWrongQuesList(courseOpenId,openClassId,chapterId,chapterType,questionType,knowledgeIds,keyWord,sortType,pageIndex,mCallback);

    }




    /**
     * Turns the raw reply into view callbacks. A reply with code 1 is a success, and any other
     * code reports the reply's msg as the failure text.
     */
    private class WrongQuesCallback implements IStringRequestCallback {

        /**
         * Copies only totalCount, pageSize and pageIndex from the pagination object; nothing else
         * in it is kept.
         */
        private BasePage parsePage(JsonObject jsonPage) throws JSONException {
            BasePage basePage = new BasePage();
            basePage.setTotalCount(jsonPage.optInt("totalCount"));
            basePage.setPageSize(jsonPage.optInt("pageSize"));
            basePage.setPageIndex(jsonPage.optInt("pageIndex"));
            return basePage;
        }

        /**
         * Builds one WrongQuesBean per array entry, in array order. An empty array gives an empty
         * list, which the view treats as "no questions on this page".
         */
        private List<WrongQuesBean> parseWrongQuesList(JSONArray jsonArray) throws JSONException {
            List<WrongQuesBean> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonObject jsonObject = new JsonObject(jsonArray.getJSONObject(i));
                WrongQuesBean bean = new WrongQuesBean();
                bean.setQuestionId(jsonObject.optString("questionId"));
                bean.setQuestionTitle(jsonObject.optString("questionTitle"));
                bean.setWrongCount(jsonObject.optInt("wrongCount"));
                bean.setQuestionType(jsonObject.optInt("questionType"));
                bean.setKnowledgeTitle(jsonObject.optString("knowledgeTitle"));
                list.add(bean);
            }
            return list;
        }

        @Override
        public void onSuccess(int statusCode, String s) {
            // An empty body returns without calling the view at all, so neither success nor
            // failure is reported for that request.
            if (StringUtils.isEmpty(s)) {
                return;
            }
            try {
                JsonObject jsonObject = new JsonObject(s);
                int code = jsonObject.optInt("code");
                String address = jsonObject.optString("msg");
                if (code != 1) {
                    mView.getWrongQuesFail(address);
                    return;
                }
                // The list is parsed before the pagination, and the view is called only when both
                // succeed; a JSONException is logged and reported to the view as a failure.
                List<WrongQuesBean> list = parseWrongQuesList(jsonObject.optJSONArray("questionList"));
                BasePage basePage = parsePage(jsonObject.optJsonObject("pagination"));
                mView.getWrongQuesSuccess(list, basePage);

            } catch (JSONException e) {
                e.printStackTrace();
                mView.getWrongQuesFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int i, String s) {
            // Transport failures pass the library's message string straight to the view.
            mView.getWrongQuesFail(s);
        }
    }
}
