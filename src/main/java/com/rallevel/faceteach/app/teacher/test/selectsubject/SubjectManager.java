/*
 * Loads one page of a course's questions for a given question type, page and title, and hands the
 * parsed list to an ISubjectOpration view. getSubjectList passes its arguments to the shared
 * HttpHelper along with one SubjectCallback built in the constructor. That callback parses
 * questionList into BeanSubject objects and gives each a default score of 5. Each also gets an
 * option list from parseQuestionOption or a default true/false pair, and the result goes out
 * through requestSubjectSuccess. Transport failures go to requestFail.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestItemInfo;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubjectManager {
    /**
     * Extends IBase, which supplies the requestFail method that onFailure calls.
     */
    public interface ISubjectOpration extends IBase{
        void requestSubjectSuccess(List<BeanSubject> list);
    }

    private ISubjectOpration mView;
    private SubjectCallback mCallback;
    private HttpHelper mHelper=HttpHelper.getInstance();

    public SubjectManager(ISubjectOpration mView) {
        this.mView = mView;
        // A single callback is shared by every request this manager sends.
        mCallback=new SubjectCallback();
    }
    /**
     * 获取题目列表
     */
    public void getSubjectList(String courseOpenId, int questionType, int page, String title){
        // All four values go to the request unchanged; the result arrives later on mCallback, not
        // as a return value.
        mHelper.getSubjectList(courseOpenId,questionType,page,title, mCallback);
    }


    private class SubjectCallback implements IStringRequestCallback{

        @Override
        public void onSuccess(int id, String json) {
            // An empty response or a code other than 1 ends silently, and the view is not called.
            // A parse exception is logged and the view receives an empty list.
            if (StringUtils.isEmpty(json)) return;
            List<BeanSubject> list;
            try {
                JsonObject data =new JsonObject(json);
                int code =data.optInt("code");
                if (code!= 1)return;
                list=parseSubjectList(data.optJSONArray("questionList"));
            }catch (Exception e){
                e.printStackTrace();
                list=new ArrayList<>();
            }
            // The call sits outside the try, so an exception thrown by the view itself is not
            // caught here.
            mView.requestSubjectSuccess(list);
        }

        /**
         * Failures reach the view, which ends its loading or refresh state.
         */
        @Override
        public void onFailure(int code, String msg) {
            mView.requestFail(msg);
        }

        /**
         * 解析试题列表
         */
        private List<BeanSubject> parseSubjectList(JSONArray jsonArray) throws JSONException {
            // When questionList is absent, jsonArray is null and the length call throws. onSuccess
            // then logs it and delivers an empty list, whereas the test details parser returns
            // early instead.
            List<BeanSubject> list=new ArrayList<>();
            for (int i = 0; i <jsonArray.length() ; i++) {
                JsonObject data=new JsonObject(jsonArray.optJSONObject(i));
                BeanSubject subject=new BeanSubject();
                // The keys mix capitalised names (Id, Title, Answer) with camelCase ones, so each
                // key string must be kept exactly as written.
                subject.setQuestionId(data.optString("Id"));
                subject.setSchoolId(data.optString("schoolId"));
                subject.setCourseOpenId(data.optString("courseOpenId"));
                subject.setTitle(data.optString("Title"));
                subject.setQuestionType(data.optInt("questionType"));
                subject.setDefficultyLevel(data.optString("defficultyLevel"));
                subject.setKnowledgeTitle(data.optString("knowledgeTitle"));
                subject.setAnswer(data.optString("Answer"));
                subject.setResultAnalysis(data.optString("resultAnalysis"));
                subject.setScore(5);//初始没有设置分值 默认设置

                // Exactly "[]" selects the built-in 对/错 pair, with 对 marked as the answer. Every
                // other dataJson string goes to parseQuestionOption.
                if (!data.optString("dataJson").equals("[]")){
                    parseQuestionOption(subject,data.optString("dataJson"));
                }else {

                    List<BeanTestItemInfo> testItemInfoList=new ArrayList<>();
                    BeanTestItemInfo testItemInfo=new BeanTestItemInfo();
                    testItemInfo.setAnswer(true);
                    testItemInfo.setContent("对");
                    testItemInfo.setSortOrder(Constant.OPTIONS[0]);
                    BeanTestItemInfo testItemInfo1=new BeanTestItemInfo();
                    testItemInfo1.setAnswer(false);
                    testItemInfo1.setContent("错");
                    testItemInfo1.setSortOrder(Constant.OPTIONS[1]);
                    testItemInfoList.add(testItemInfo);
                    testItemInfoList.add(testItemInfo1);
                    subject.setList(testItemInfoList);
                }
                list.add(subject);
            }
            return list;
        }

        /**
         * 解析题目选项
         */
        public void parseQuestionOption(BeanSubject subject,String dataJson){
            JSONArray jsonArray = null;
            try {
                List<BeanTestItemInfo> testItemInfoList=new ArrayList<>();
                List<String> sAnswer=new ArrayList<>();
                // Single and multiple questions parse dataJson as an array of objects with Content
                // and IsAnswer. Judge questions get the default pair only when dataJson is null or
                // empty, and other types get no list here.
                switch (subject.getSubjectType()){
                    case single:
                    case multiple:
                        jsonArray = new JSONArray(dataJson);
                        // Each option's label follows its index in Constant.OPTIONS, so the first
                        // entry is OPTIONS[0]. setList runs after the loop, so a JSONException
                        // partway through leaves the subject without options.
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            BeanTestItemInfo testItemInfo=new BeanTestItemInfo();
                            JsonObject itemData=new JsonObject(jsonArray.optJSONObject(i));
                            testItemInfo.setContent(itemData.optString("Content"));
                            testItemInfo.setAnswer(itemData.optBoolean("IsAnswer"));
                            testItemInfo.setSortOrder(Constant.OPTIONS[i]);
                            testItemInfoList.add(testItemInfo);
                        }
                        subject.setList(testItemInfoList);
                        break;
                    case judge:
                        if (dataJson==null||dataJson.length()==0){
                            BeanTestItemInfo testItemInfo=new BeanTestItemInfo();
                            testItemInfo.setAnswer(true);
                            testItemInfo.setContent("对");
                            testItemInfo.setSortOrder(Constant.OPTIONS[0]);
                            BeanTestItemInfo testItemInfo1=new BeanTestItemInfo();
                            testItemInfo1.setAnswer(false);
                            testItemInfo1.setContent("错");
                            testItemInfo1.setSortOrder(Constant.OPTIONS[1]);
                            testItemInfoList.add(testItemInfo);
                            testItemInfoList.add(testItemInfo1);
                            subject.setList(testItemInfoList);
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
