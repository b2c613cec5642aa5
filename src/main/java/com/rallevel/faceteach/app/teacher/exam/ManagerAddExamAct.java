/*
 * Loads the exams of a course and saves a new exam through HttpHelper, turning the raw string
 * responses into calls on ICourseExam and ISaveExam. Each request has its own callback object,
 * created once in the constructor and reused for every call. Both callbacks follow the same rule:
 * a transport failure, an empty body, a code other than 1 or any parsing exception ends in the
 * matching fail method. Only code 1 reaches the success method.
 */
package com.rallevel.faceteach.app.teacher.exam;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ManagerAddExamAct {
    private HttpHelper mHelper =  HttpHelper.getInstance();
    private ICourseExam mView;
    private ISaveExam saveExam;
    private CourseExamCallback mCallback;
    private SaveExamCallback saveCallback;

    /**
     * Both listeners must be non-null, since the callbacks call them without checks.
     */
    public ManagerAddExamAct(ICourseExam mView, ISaveExam saveExam) {
        this.mView = mView;
        this.saveExam = saveExam;
        mCallback = new CourseExamCallback();
        saveCallback = new SaveExamCallback();
    }

    public void saveExam(String examName, String totalScore, String objectiveId, String subjectiveId){
        mHelper.saveExam(examName,totalScore,objectiveId,subjectiveId,saveCallback);
    }

    public void getCourseExam(String  openClassId){
        mHelper.getCourseExam(openClassId,mCallback);
    }
    /**
     * Interprets the save-exam response and passes the server's message on for both success and
     * failure.
     */
    private class SaveExamCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int error, String msg) {
            saveExam.saveFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int errorCode, String response) {
            if (StringUtils.isEmpty(response)){
                saveExam.saveFail("网络错误！");
                return;
            }
            try {
                JsonObject json = new JsonObject(response);
                int code = json.optInt("code");
                String msg = json.optString("msg");
                // Example: a body with code 0 and msg set forwards that msg to saveFail, while
                // code 1 forwards it to saveSuccess.
                if (code != 1){
                    saveExam.saveFail(msg);
                    return;
                }
                saveExam.saveSuccess(msg);
            } catch (Exception e) {
                saveExam.saveFail("解析异常！");
            }
        }
    }
    private class CourseExamCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int error, String msg) {
            mView.getCourseExamFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int errorCode, String response) {
            if (StringUtils.isEmpty(response)){
                mView.getCourseExamFail("系统繁忙！");
                return;
            }
            try {
                JsonObject json = new JsonObject(response);
                int code = json.optInt("code");
                if (code != 1){
                    mView.getCourseExamFail(json.optString("msg"));
                    return;
                }
                // The exams are read from the array under the key list, and each element becomes a
                // CourseExamBean.
                List<CourseExamBean> list = parseCourseExam(json.optJSONArray("list"));
                mView.getCourseExamSuccess(list);
            } catch (Exception e) {
                mView.getCourseExamFail("解析异常！");
            }
        }

        /**
         * Builds beans in array order, copying Id, Title, examType and Remark. An array with zero
         * elements yields an empty list, which is still reported as success.
         */
        private List<CourseExamBean> parseCourseExam(JSONArray courseHomework) throws JSONException {
            List<CourseExamBean> list = new ArrayList<>();
            for (int index = 0; index < courseHomework.length(); index++) {
                JsonObject jsonObject = new JsonObject(courseHomework.getJSONObject(index));
                CourseExamBean bean = new CourseExamBean();
                bean.setId(jsonObject.optString("Id"));
                bean.setTitle(jsonObject.optString("Title"));
                bean.setExamType(jsonObject.optInt("examType"));
                bean.setRemark(jsonObject.optString("Remark"));
                list.add(bean);
            }
            return list;
        }
    }

}
