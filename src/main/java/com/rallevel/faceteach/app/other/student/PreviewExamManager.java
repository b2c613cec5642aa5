/*
 * Requests an exam preview from the exam's course, class, exam and exam-student ids and reports
 * the outcome to an IPreviewOpration. Only a JSON response with code 1 is a success, and its data
 * field is then handed over as a raw string. Every other outcome, including a transport failure,
 * arrives as requestFailure.
 */
package com.rallevel.faceteach.app.other.student;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

public class PreviewExamManager {
    private IPreviewOpration mView;
    private PreviewCallback mCallback;

    HttpHelper mHelper = HttpHelper.getInstance();

    public  PreviewExamManager(IPreviewOpration mView){
        this.mView=mView;
        this.mCallback = new PreviewCallback();
    }

    public void requestPreviewExam(BeanStuExamBase.BeanStuExam exam) {
        // exam must not be null; its four getters supply the request parameters in this order.
        mHelper.getPreviewExam(exam.getCourseOpenId(),exam.getOpenClassId(),exam.getExamId(),exam.getExamStuId(), mCallback);
    }


    private class PreviewCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int what, String result) {
            // An empty response is reported as a failure.
            if (StringUtils.isEmpty(result)) {
                mView.requestFailure(result);
                return;
            }
            try {
                JsonObject object = new JsonObject(result);
                int code = object.optInt("code");
                if (1 != code) {
                    mView.requestFailure(object.optString("msg"));
                    return;
                }
                mView.requestSuccess(object.optString("data"));
            } catch (Exception e) {
                e.printStackTrace();
                mView.requestFailure(e.getMessage());
            }
        }

        @Override
        public void onFailure(int what, String errMsg) {
            mView.requestFailure(errMsg);
        }
    }
}
