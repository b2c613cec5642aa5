/*
 * Loads the exams of a face-teaching class and deletes one exam through HttpHelper, turning raw
 * string responses into calls on IFaceExam and IDeleteExam. The callback objects are created once
 * in the constructor and reused for every request. A transport failure, an empty body, a code
 * other than 1 or any exception while parsing ends in the matching fail method. Only code 1
 * reaches the success method.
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

public class ManagerFaceExamAct {
    private HttpHelper mHelper =  HttpHelper.getInstance();
    private IFaceExam mView;
    private IDeleteExam deleteExam;
    private FaceExamCallback mCallback;
    private DeleteHomeworkCallback deleteCallback;

    public ManagerFaceExamAct(IFaceExam mView, IDeleteExam deleteExam) {
        this.mView = mView;
        this.deleteExam = deleteExam;
        mCallback = new FaceExamCallback();
        deleteCallback = new DeleteHomeworkCallback();
    }

    /**
     * The exam to delete is identified together with its class, and the outcome goes to
     * IDeleteExam through deleteCallback.
     */
    public void deleteFaceExam(String examId,String openClassId){
        mHelper.deleteFaceExam(examId,openClassId, deleteCallback);
    }

    /**
     * classState is passed to HttpHelper along with the class id, and the result arrives in
     * FaceExamCallback.
     */
    public void getFaceExam(String  openClassId, String classState){
        mHelper.getFaceExam(openClassId, classState,mCallback);
    }

    /**
     * Interprets the delete response. The server's msg is forwarded on both success and failure,
     * while an empty body or a parse error uses fixed messages.
     */
    private class DeleteHomeworkCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int error, String msg) {
            deleteExam.deleteFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int errorCode, String response) {
            if (StringUtils.isEmpty(response)){
                deleteExam.deleteFail("网络错误！");
                return;
            }
            try {
                JsonObject json = new JsonObject(response);
                int code = json.optInt("code");
                String msg = json.optString("msg");
                if (code != 1){
                    deleteExam.deleteFail(msg);
                    return;
                }
                deleteExam.deleteSuccess(msg);
            } catch (Exception e) {
                deleteExam.deleteFail("解析异常！");
            }
        }
    }

    private class FaceExamCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int error, String msg) {
            mView.getFaceExamFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int errorCode, String response) {
            // An empty body gets a different fixed message from a transport failure, so the two
            // cases can be told apart on screen.
            if (StringUtils.isEmpty(response)){
                mView.getFaceExamFail("系统繁忙！");
                return;
            }
            try {
                JsonObject json = new JsonObject(response);
                int code = json.optInt("code");
                if (code != 1){
                    mView.getFaceExamFail(json.optString("msg"));
                    return;
                }
                // Exams are read from the array under the key examList, not list as in the
                // course-exam response.
                List<FaceExamBean> list = parseFaceExam(json.optJSONArray("examList"));
                mView.getFaceExamSuccess(list);
            } catch (Exception e) {
                mView.getFaceExamFail("解析异常！");
            }
        }

        /**
         * Copies the seven exam fields of each element in array order. examType and ztWay are read
         * as integers and the rest as strings, including totalScore.
         */
        private List<FaceExamBean> parseFaceExam(JSONArray faceExam ) throws JSONException {
            List<FaceExamBean> list = new ArrayList<>();
            for (int index = 0; index < faceExam.length(); index++) {
                JsonObject jsonObject = new JsonObject(faceExam.getJSONObject(index));
                FaceExamBean bean = new FaceExamBean();
                bean.setExamId(jsonObject.optString("examId"));//考试Id
                bean.setExamTitle(jsonObject.optString("examTitle"));//标题
                bean.setObjectiveId(jsonObject.optString("objectiveId"));//客观题Id
                bean.setSubjectiveId(jsonObject.optString("subjectiveId"));//主观题Id
                bean.setTotalScore(jsonObject.optString("totalScore"));//总分
                bean.setExamType(jsonObject.optInt("examType"));
                bean.setZtWay(jsonObject.optInt("ztWay"));
                list.add(bean);
            }
            return list;
        }
    }

}
