/*
 * Handles two requests about one student's homework: loading its preview, and saving a teacher's
 * score with a comment. requestPreviewHomework sends the ids carried by a BeanHomework, and
 * PreviewCallback reports to the IPreviewOpration view. saveStuHomeworkScore's result goes through
 * SaveStuHomeworkCallback to the IScoreOperation listener. Both callbacks are built once per
 * instance and reused. The score listener is assigned only by the two-argument constructor.
 */
package com.rallevel.faceteach.app.other.teacher;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class Manager_PreviewHomeworkAct {
    HttpHelper mHelper = HttpHelper.getInstance();
    private IPreviewOpration mView;
    private PreviewCallback mCallback;
    private IScoreOperation scoreOperation;
    private SaveStuHomeworkCallback scoreCallback;

    public Manager_PreviewHomeworkAct(IPreviewOpration previewOpration) {
        mView = previewOpration;
        mCallback = new PreviewCallback();
        scoreCallback = new SaveStuHomeworkCallback();
    }

    /**
     * The only constructor that sets scoreOperation. SaveStuHomeworkCallback calls it on every
     * outcome except an empty body or a JSON parse error.
     */
    public Manager_PreviewHomeworkAct(IPreviewOpration previewOpration, IScoreOperation operation) {
        mView = previewOpration;
        scoreOperation = operation;
        mCallback = new PreviewCallback();
        scoreCallback = new SaveStuHomeworkCallback();
    }

    public void requestPreviewHomework(BeanZjyHomeworkBase.BeanHomework homework) {

        // Sends the course, class, homework, homework-student and student ids from the bean in
        // that order; homework must be non-null.
        mHelper.getPreviewHomework(homework.getCourseOpenId(),
                homework.getOpenClassId(),
                homework.getHomeworkId(),
                homework.getHomeworkStuId(),
                homework.getStuId(), mCallback);
    }

    //作业评分
    public void saveStuHomeworkScore(String homeworkStuId, float score, String comment, String homeworkId) {
        mHelper.saveStuHomeworkScore(homeworkStuId, score, comment, homeworkId,scoreCallback);
    }

    private class SaveStuHomeworkCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int statusCode, String error) {
            scoreOperation.requestScoreFail();
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // An empty body returns without calling scoreOperation, so the listener hears neither
            // success nor failure.
            if (StringUtils.isEmpty(content)) {

                return;
            }
            try {
                JsonObject object = new JsonObject(content);
                int code = object.optInt("code");
                // Any code other than 1 is reported as a failure; the server's msg is not passed
                // on.
                if (code != 1) {
                    scoreOperation.requestScoreFail();
                    return;
                }
                scoreOperation.requestScoreSuccess();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private class PreviewCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int statusCode, String error) {
            mView.requestFailure(error);
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            if (StringUtils.isEmpty(content)) {
                mView.requestFailure(content);
                return;
            }

            try {
                JsonObject object = new JsonObject(content);
                int code = object.optInt("code");
                if (code != 1) {
                    mView.requestFailure(object.optString("msg"));
                    return;
                }
                // The data field is parsed a second time to read canRead, which goes to the view
                // alongside the raw data string.
                JsonObject object1 = new JsonObject(object.optString("data"));
                mView.requestSuccess(object.optString("data"), object1.optInt("canRead"));
            } catch (Exception e) {
                e.printStackTrace();
                // Catching Exception here also turns a data field that is not a JSON object into a
                // view failure with that exception's message.
                mView.requestFailure(e.getMessage());
            }

        }
    }
}
