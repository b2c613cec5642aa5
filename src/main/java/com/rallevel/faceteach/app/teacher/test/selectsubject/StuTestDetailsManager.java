/*
 * Requests one student's answers to a test and turns them into BeanSubject rows for the view that
 * created it. getTestDetails sends the course, test and member ids through the shared HttpHelper,
 * and the one TestDetailsCallback built in the constructor receives the reply. On a reply with
 * code 1, the stuQuestionList array is parsed question by question. Each question's options come
 * from parseQuestionOption or a default true/false pair, and the finished list goes to
 * getTestDetailsSuccess. Empty replies, other codes and parse errors end without calling the view.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestItemInfo;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的测验
 */
public class StuTestDetailsManager {

    /**
     * Called only after a reply with code 1 parses without an exception, so the list it receives
     * is never null, though it can be empty.
     */
    public interface  ITestDetailsOpration{
        void getTestDetailsSuccess(List<BeanSubject> list);
    }

    private ITestDetailsOpration mView;
    private TestDetailsCallback mCallback;

    private HttpHelper mHelper=HttpHelper.getInstance();

    public StuTestDetailsManager(ITestDetailsOpration mView) {
        this.mView = mView;
        // One callback instance serves every request this manager sends.
        mCallback=new TestDetailsCallback();
    }

    /**
     * 获取测验详情
     */
    public void getTestDetails(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo, BeanTestInfo testInfo, BeanMemberInfo memberInfo){
        // Each argument must be non-null, because its id getter is called here before anything is
        // sent.
        mHelper.getTestDetails(faceInfo.getCourseOpenId(),
                testInfo.getId(),memberInfo.getId(),mCallback);
    }

    private class TestDetailsCallback implements IStringRequestCallback{

        @Override
        public void onSuccess(int id, String json) {
            // An empty reply returns before parsing, and the view is not called, so it keeps
            // whatever it showed before.
            if (StringUtils.isEmpty(json)){
                return;
            }

            // Any exception from parsing, or from the view callback itself, is caught and logged
            // here, so one bad question stops the whole list from being delivered.
            try {
                JsonObject data=new JsonObject(json);
                int code=data.optInt("code");
                if (code!= 1){
                    return;
                }
                List<BeanSubject> list=parseTestDetailsList(data.optJSONArray("stuQuestionList"));

                mView.getTestDetailsSuccess(list);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {

        }
        /**
         * 解析题目列表
         */
        private List<BeanSubject> parseTestDetailsList(JSONArray jsonArray) throws JSONException {
            List<BeanSubject> list=new ArrayList<>();
            // A missing array gives an empty list, which still reaches the view as an empty
            // result.
            if (jsonArray==null){
                return list;
            }
            for (int i = 0; i <jsonArray.length() ; i++) {
                JsonObject data=new JsonObject(jsonArray.optJSONObject(i));
                BeanSubject subject=new BeanSubject();
                subject.setDateCreated(data.optString("dateCreated"));
                subject.setTotalScore(data.optString("totalScore"));
                subject.setGetScore(data.optString("getScore"));
                subject.setIsRight(data.optInt("isRight"));
                // answer and Title use optString like the reads around them, so a missing field
                // leaves it empty.
                subject.setSelectAnswer(data.optString("answer"));
                subject.setTitle(data.optString("Title"));
                subject.setQuestionType(data.optInt("questionType"));
                subject.setRightAnswer(data.optString("rightAnswer"));
                subject.setResultAnalysis(data.optString("resultAnalysis"));

                // Only the exact text "[]" selects the built-in pair. Any other dataJson,
                // including text that does not parse, goes to parseQuestionOption.
                if (!data.optString("dataJson").equals("[]")){
                    parseQuestionOption(subject,data.optString("dataJson"));
                }else {
                    // The default pair is 对, marked as the answer with label OPTIONS[0], and 错,
                    // marked false with label OPTIONS[1], whatever the question type.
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
         * 解析测验选项
         *
         */
        public void parseQuestionOption(BeanSubject subject,String dataJson){
            JSONArray jsonArray = null;
            try {
                List<BeanTestItemInfo> testItemInfoList=new ArrayList<>();
                List<String> sAnswer=new ArrayList<>();
                // Only single, multiple and judge get options here; any other type leaves the list
                // unset.
                switch (subject.getSubjectType()){
                    case single:
                    case multiple:
                        jsonArray = new JSONArray(dataJson);
                        // Options are labeled by position, so the entry at index 2 gets
                        // Constant.OPTIONS[2]. The list is set only after the loop, so a
                        // JSONException partway through leaves the subject without options.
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
                        // A judge question gets the default 对/错 pair only when dataJson is null or
                        // empty; with any other text it gets no list from this method.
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
