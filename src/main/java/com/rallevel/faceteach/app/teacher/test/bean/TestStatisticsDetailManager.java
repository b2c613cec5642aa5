/*
 * Fetches two kinds of test results from the server through the shared HttpHelper and hands them
 * to listeners registered by the setters. Per-option student lists go to ITestOptionStuStatis, and
 * the class statistics detail goes to ITestStatisOpration. Each response is a JSON object whose
 * code field must equal 1 for success; otherwise its msg becomes the failure text. The matching
 * setter has to be called before a request is sent, because the callbacks use the listener fields
 * without a null check when the response arrives.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanSelection;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TestStatisticsDetailManager {
    /**
     * Shared singleton; both requests go through it and answer asynchronously through callbacks.
     */
    private HttpHelper mHelper=HttpHelper.getInstance();
    private ITestStatisOpration mView;
    private ITestOptionStuStatis mOptionStuStatis;

    public void getOptionStuStatis(String classTestId, String classTestQuestionId, String questionId, String classState) {
        mHelper.getOptionStuStatis(classTestId, classTestQuestionId, questionId, classState, new IStringRequestCallback() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The transport error number and text are dropped; on this path the listener
                // receives null as its message.
                mOptionStuStatis.requestFail(null);
            }

            @Override
            public void onSuccess(int code, String response) {
                if(TextUtils.isEmpty(response)){
                    mOptionStuStatis.requestFail(null);
                }else {
                    try {
                        JsonObject jsonObject=new JsonObject(response);
                        int result=jsonObject.optInt("code");
                        String msg=jsonObject.optString("msg");
                        if(result==1){
                            JSONArray dataJson=jsonObject.optJSONArray("optionStuList");
                            Gson gson=new Gson();
                            // Gson maps each element of optionStuList onto BeanTestStuOption by
                            // field name, so the element keys must be exactly option and stuList.
                            List<BeanTestStuOption> optionBeans=gson.fromJson(dataJson.toString(), new TypeToken<List<BeanTestStuOption>>() {}.getType());
                            mOptionStuStatis.requestTestOptionSuccess(optionBeans);
                        }else {
                            mOptionStuStatis.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        // A JSONException while reading the body is only printed, so neither
                        // listener method runs for that response.
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 获取班级统计详情
     */
    public void requestTestStatisticsDetail(BeanTestInfo beanTestInfo, String testId, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo){
        // A fresh GetTestStatisCallback is made per call, and it reports to whatever mView holds
        // when the response arrives.
        mHelper.getClassTestStatisDetail(beanTestInfo,testId,faceInfo, new GetTestStatisCallback());
    }

    private class GetTestStatisCallback implements IStringRequestCallback{
        @Override
        public void onFailure(int errorNo, String strMsg) {
            mView.requestTestStatisFailure(strMsg);
        }

        @Override
        public void onSuccess(int code, String response) {
            if(StringUtils.isEmpty(response)){
                // An empty body gets a fixed busy message instead of a server msg.
                mView.requestTestStatisFailure("系统繁忙！");
                return;
            }
            try {
                JsonObject jsonObject=new JsonObject(response);
                int result=jsonObject.optInt("code");
                String msg=jsonObject.optString("msg");
                if(result!=1){
                    mView.requestTestStatisFailure(msg);
                }else {
                    JsonObject dataJson=jsonObject.optJsonObject("data");
                    BeanTestStatisticsDetail statisticsDetail=parseTestStatistics(dataJson);
                    // The raw response string is passed along with the parsed bean.
                    mView.requestTestStatisSuccess(statisticsDetail,response);
                }
            } catch (Exception e) {
                // Any parse error, including one thrown from parseTestStatisticsList, is only
                // logged, and the view receives neither success nor failure.
                Log.e("GetTestStatisCallback", e.toString());
            }
        }
    }

    /**
     * Copies the summary counts, title and question type from the data object, then builds the
     * option rows from its dataJson array.
     */
    private BeanTestStatisticsDetail parseTestStatistics(JsonObject jsonObject) throws JSONException{
        BeanTestStatisticsDetail beanTestStatisticsDetail=new BeanTestStatisticsDetail();
        beanTestStatisticsDetail.setStuAnwerRightCount(jsonObject.optInt("stuAnwerRightCount"));
        beanTestStatisticsDetail.setTitle(jsonObject.optString("title"));
        beanTestStatisticsDetail.setOpenClassStuCount(jsonObject.optInt("openClassStuCount"));
        beanTestStatisticsDetail.setUnSubmitStuCount(jsonObject.optInt("unSubmitStuCount"));
        beanTestStatisticsDetail.setQuestionType(jsonObject.optInt("questionType"));
        beanTestStatisticsDetail.setDataJson(parseTestStatisticsList(jsonObject.optJSONArray("dataJson")));
        return beanTestStatisticsDetail;
    }

    private List<BeanSelection> parseTestStatisticsList(JSONArray jsonArray) throws JSONException{
        List<BeanSelection> list=new ArrayList<>();
        // Each element must be a JSON object, because getJSONObject throws otherwise and aborts
        // the whole parse. The keys here are capitalised (SortOrder, Content, IsAnswer,
        // StuChoiceCount), unlike the summary keys above.
        for(int i=0;i<jsonArray.length();i++){
            JsonObject jsonObject=new JsonObject(jsonArray.getJSONObject(i));
            BeanSelection beanSelection = new BeanSelection();
            beanSelection.setSortOrder(jsonObject.optInt("SortOrder"));
            beanSelection.setContent(jsonObject.optString("Content"));
            beanSelection.setAnswer(jsonObject.optBoolean("IsAnswer"));
            beanSelection.setStuChoiceCount(jsonObject.optInt("StuChoiceCount"));
            list.add(beanSelection);
        }
        return list;
    }

    /**
     * Must be set before requestTestStatisticsDetail, since the callback calls mView without a
     * null check.
     */
    public void setTestStatisOpration(ITestStatisOpration mView) {
        this.mView = mView;
    }
    /**
     * Must be set before getOptionStuStatis, for the same reason.
     */
    public void setOptionCallback(ITestOptionStuStatis mOptionStuStatis){
        this.mOptionStuStatis=mOptionStuStatis;
    }


    public interface ITestOptionStuStatis extends IBase {
        void requestTestOptionSuccess(List<BeanTestStuOption> beanTestStuOptions);
    }

    /**
     * Target type for Gson in getOptionStuStatis; stuList is kept as one string and is not split
     * into separate students.
     */
    public class BeanTestStuOption{
        private int option;
        private String stuList;

        public int getOption() {
            return option;
        }

        public String getStuList() {
            return stuList;
        }

        public void setOption(int option) {
            this.option = option;
        }

        public void setStuList(String stuList) {
            this.stuList = stuList;
        }
    }

    public interface ITestStatisOpration{
        void requestTestStatisSuccess(BeanTestStatisticsDetail statisticsBean, String data);
        void requestTestStatisFailure(String msg);
    }

}
