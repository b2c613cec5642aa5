/*
 * Fetches the student list for a question, filtered by course id, class id, object id and object
 * type, and reports it to an IStuOperation. getStuList forwards all five values to HttpHelper with
 * one reused StuCallback. That callback checks the reply code and parses wrongStulist into StuBean
 * objects.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.StuBean;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StuQuesManager {
    private IStuOperation mView;
    HttpHelper mHelper;
    private StuCallback mCallback;

    public StuQuesManager(IStuOperation view){
        mHelper = HttpHelper.getInstance();
        this.mView = view;
        mCallback = new StuCallback();
    }

    public void getStuList(String courseId, String classId, String questionId, String objectId, int objectType){
        mHelper.getStuList(courseId, classId, questionId, objectId, objectType, mCallback);
    }

    private class StuCallback implements IStringRequestCallback{

        @Override
        public void onSuccess(int statusCode, String data) {
            // An empty body returns without calling the view, so neither success nor failure is
            // reported.
            if (StringUtils.isEmpty(data)) return;
            try{
                JsonObject jsonObject = new JsonObject(data);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // A code other than 1 reports the server's msg instead of parsing the list.
                if (code!=1){
                    mView.getStuFail(msg);
                    return;
                }
                JSONArray stulist = jsonObject.optJSONArray("wrongStulist");
                List<StuBean> list = parseStuList(stulist);
                mView.getStuSuccess(list);
            }catch (JSONException e){
                // A malformed element stops parsing, and the whole request is reported as failed
                // with the exception message.
                mView.getStuFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {

        }

        /**
         * Copies six fields of each element into a StuBean, keeping server order.
         * StuQuesViewManager numbers the rows from 1 in that order.
         */
        private List<StuBean> parseStuList(JSONArray array) throws JSONException {
            List<StuBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JsonObject temp = new JsonObject(array.getJSONObject(i));
                StuBean stuBean = new StuBean();
                stuBean.setStuId(temp.optString("stuId"));
                stuBean.setStuNo(temp.optString("stuNo"));
                stuBean.setStuName(temp.optString("stuName"));
                stuBean.setOpenClassId(temp.optString("openClassId"));
                stuBean.setOpenClassName(temp.optString("openClassName"));
                stuBean.setStuWrongCount(temp.optInt("stuWrongCount"));
                list.add(stuBean);
            }
            return list;
        }
    }
}
