/*
 * Sends the create-or-save request and the load request for a classroom test, and turns their JSON
 * answers into BeanTestInfo and BeanSubject objects for the ICreateTestOpration view. Each request
 * type uses one callback instance, made in the constructor and reused on every call. Both
 * callbacks treat code 1 as success and pass msg to requestFail otherwise. An empty body returns
 * with no callback at all, and any exception thrown while parsing reaches the view as requestFail
 * with the exception message.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestItemInfo;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CreateTestManager {

    private HttpHelper mHelper=HttpHelper.getInstance();
    private ICreateTestOpration mView;
    private GetTestCallback getTestCallback;
    private CreateTestCallback mCallback;

    /**
     * The view is fixed here and receives every result from both callbacks.
     */
    public CreateTestManager(ICreateTestOpration mView){
        this.mView=mView;
        this.mCallback=new CreateTestCallback();
        getTestCallback=new GetTestCallback();
    }

    public void createTest(String classTestInfo,String classTestQuestion){
        // Both arguments are JSON text already built by the caller: the test record and the array
        // of question rows.
        mHelper.createTest(classTestInfo,classTestQuestion,mCallback);
    }

    public void getTest(String courseOpenId, String activityId, String classTestId, int classState){
        // The answer arrives in GetTestCallback and ends in getTestSuccess or requestFail.
        mHelper.getTest(courseOpenId,activityId,classTestId,classState,getTestCallback);
    }

    private class CreateTestCallback implements IStringRequestCallback{
        @Override
        public void onFailure(int errorNo, String strMsg) {
            mView.requestFail(strMsg);
        }

        @Override
        public void onSuccess(int code, String response) {
            if(StringUtils.isEmpty(response)){
                // An empty body ends here without calling the view.
                return;
            }
            try {
                JsonObject jsonObject=new JsonObject(response);
                int result =jsonObject.optInt("code");
                String msg=jsonObject.optString("msg");
                if(result!=1){
                    mView.requestFail(msg);
                    return;
                }
                BeanTestInfo beanTestInfo=new BeanTestInfo();
                JsonObject jsonObject1=jsonObject.optJsonObject("classTestInfo");
                // The create response names the id classTestId, while the load response's test
                // info uses Id.
                beanTestInfo.setId(jsonObject1.optString("classTestId"));
                beanTestInfo.setTitle(jsonObject1.optString("title"));
                beanTestInfo.setCreatorId(jsonObject1.optString("creatorId"));
                // Only these four fields are filled; the rest of BeanTestInfo keeps its defaults.
                beanTestInfo.setOpenClassStuCount(jsonObject1.optInt("openClassStuCount"));
                // The server msg is passed as the data argument.
                mView.createTestSuccess(msg,beanTestInfo);
            } catch (Exception e) {
                e.printStackTrace();
                mView.requestFail(e.getMessage());
            }
        }
    }

    private class GetTestCallback implements IStringRequestCallback{
        @Override
        public void onFailure(int errorNo, String strMsg) {
            mView.requestFail(strMsg);
        }

        @Override
        public void onSuccess(int code, String response) {
            if(StringUtils.isEmpty(response)){
                return;
            }
            try {
                JsonObject jsonObject=new JsonObject(response);
                int result =jsonObject.optInt("code");
                String msg=jsonObject.optString("msg");
                if(result!=1){
                    mView.requestFail(msg);
                    return;
                }

                // The test info and the question list are both parsed before the view is called,
                // so a failure in either gives requestFail and no partial result.
                BeanTestInfo testInfo=parseTestInfo(jsonObject.optJsonObject("classTestInfo"));
                List<BeanSubject> list=parseTestList(jsonObject.optJSONArray("classTestQuestionList"));
                mView.getTestSuccess(testInfo,list);
            } catch (Exception e) {
                e.printStackTrace();
                mView.requestFail(e.getMessage());
            }
        }
        /**
         * Reads the load response's test info, whose keys mix Id with camelCase names.
         */
        private BeanTestInfo parseTestInfo(JsonObject jsonObject) throws JSONException{
            BeanTestInfo beanTestInfo=new BeanTestInfo();
            beanTestInfo.setId(jsonObject.optString("Id"));
            beanTestInfo.setDateCreated(jsonObject.optString("dateCreated"));
            beanTestInfo.setTitle(jsonObject.optString("title"));
            beanTestInfo.setCreatorId(jsonObject.optString("creatorId"));
            beanTestInfo.setCreatorName(jsonObject.optString("creatorName"));
            return beanTestInfo;
        }

        private List<BeanSubject> parseTestList(JSONArray jsonArray) throws JSONException{
            List<BeanSubject> list=new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++){
                JsonObject jsonObject =new JsonObject(jsonArray.optJSONObject(i));
                BeanSubject subject=new BeanSubject();
                subject.setId(jsonObject.optString("Id"));
                subject.setClassTestId(jsonObject.optString("classTestId"));
                subject.setQuestionId(jsonObject.optString("questionId"));
                subject.setTitle(jsonObject.optString("Title"));
                subject.setScore(jsonObject.optInt("Score"));
                // getInt throws if questionType is missing, unlike the opt calls around it. That
                // aborts the whole list, and the view receives requestFail instead of getTestSuccess.
                subject.setQuestionType(jsonObject.getInt("questionType"));
                subject.setAnswer(jsonObject.optString("Answer"));
                subject.setDefficultyLevel(jsonObject.optString("defficultyLevel"));
                subject.setKnowledgeTitle(jsonObject.optString("knowledgeTitle"));
                // dataJson holds the option array as text.
                String jsonString=jsonObject.optString("dataJson");
                // An exact "[]" means no stored options, and the question then gets the true/false
                // pair, whatever its type: 对 marked correct at OPTIONS[0] and 错 at OPTIONS[1]. Any
                // other string, including an empty one, goes to parseQuestionOption.
                if(!jsonString.equals("[]")){
                    parseQuestionOption(subject,jsonObject.optString("dataJson"));
                }else{
                    List<BeanTestItemInfo> itemInfos=new ArrayList<>();
                    BeanTestItemInfo beanTestItemInfo=new BeanTestItemInfo();
                    beanTestItemInfo.setAnswer(true);
                    beanTestItemInfo.setContent("对");
                    beanTestItemInfo.setSortOrder(Constant.OPTIONS[0]);

                    BeanTestItemInfo beanTestItemInfo1=new BeanTestItemInfo();
                    beanTestItemInfo1.setAnswer(false);
                    beanTestItemInfo1.setContent("错");
                    beanTestItemInfo1.setSortOrder(Constant.OPTIONS[1]);

                    itemInfos.add(beanTestItemInfo);
                    itemInfos.add(beanTestItemInfo1);
                    subject.setList(itemInfos);
                }
                // Subjects keep the server's order.
                list.add(subject);
            }
            return list;
        }
        /**
         * 解析问题选项
         */
        public void parseQuestionOption(BeanSubject question, String data){
            try {
                JSONArray opJson;
                List<BeanTestItemInfo> list = new ArrayList<>();
                // Dispatches on the type from getSubjectType; any type other than single, multiple
                // and judge leaves the list unset.
                switch (question.getSubjectType()) {
                    case single:  //单选
                    case multiple:  //多选
                        // Choice questions take Content and IsAnswer from each option, but the
                        // sort order comes from the option's position, so the third option gets
                        // OPTIONS[2] whatever the server sent.
                        opJson = new JSONArray(data);
                        for (int j = 0; j < opJson.length(); j++) {
                            BeanTestItemInfo beanSelection = new BeanTestItemInfo();
                            JsonObject optinObject = new JsonObject(opJson.optJSONObject(j));
                            beanSelection.setContent(optinObject.optString("Content"));
                            beanSelection.setAnswer(optinObject.optBoolean("IsAnswer"));
                            beanSelection.setSortOrder(Constant.OPTIONS[j]);
                            list.add(beanSelection);
                        }
                        question.setList(list);
                        break;
                    case judge:  //判断
                        // A judge question gets the default true/false pair only when data is null
                        // or empty; non-empty judge data leaves the subject without a list.
                        if(data==null||data.length()==0){
                            BeanTestItemInfo beanTestItemInfo=new BeanTestItemInfo();
                            beanTestItemInfo.setAnswer(true);
                            beanTestItemInfo.setContent("对");
                            beanTestItemInfo.setSortOrder(Constant.OPTIONS[0]);

                            BeanTestItemInfo beanTestItemInfo1=new BeanTestItemInfo();
                            beanTestItemInfo1.setAnswer(false);
                            beanTestItemInfo1.setContent("错");
                            beanTestItemInfo1.setSortOrder(Constant.OPTIONS[1]);

                            list.add(beanTestItemInfo);
                            list.add(beanTestItemInfo1);
                            question.setList(list);
                        }
                        break;
                }
            } catch (JSONException e) {
                // Malformed option JSON is printed and not rethrown, and parseTestList still adds
                // the subject without options from this call.
                e.printStackTrace();
            }
        }

    }
}
