/*
 * Submits a score for one student's homework and forwards the server's message to an
 * IMarkScoreOpration view. requestScore sends six ids from the BeanHomework, including its
 * term-time id, together with the score. The reused MarkingScoreCallback calls markingScoreSuccess
 * when code is 1 and markingScoreFailure otherwise, passing msg both times.
 */
package com.rallevel.faceteach.app.other.teacher;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

public class Manager_Score {
    private HttpHelper mHelper = HttpHelper.getInstance();
    private IMarkScoreOpration mView;
    private MarkingScoreCallback mCallback;
    public Manager_Score(IMarkScoreOpration iMarkScoreOpration) {
        mView = iMarkScoreOpration;
        mCallback = new MarkingScoreCallback();
    }

    /**
     * homework must be non-null; the score is sent as given, with no range check in this method.
     */
    public void requestScore(BeanZjyHomeworkBase.BeanHomework homework, float score) {
        mHelper.requestScore(homework.getCourseOpenId(),
        homework.getOpenClassId(),
        homework.getHomeworkId(),
        homework.getHomeworkTermTimeId(),
        homework.getHomeworkStuId(),
        homework.getStuId(), score,mCallback);

    }

    private class MarkingScoreCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int statusCode, String error) {

        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // An empty body ends the callback with no report to the view.
            if (StringUtils.isEmpty(content)){
                return;
            }

                try {
                    JsonObject object = new JsonObject(content);
                    int code = object.optInt("code");
                    if (code != 1) {
                        mView.markingScoreFailure(object.optString("msg"));
                        return;
                    }
                    mView.markingScoreSuccess(object.optString("msg"));
                } catch (Exception e) {


            }
        }
    }
}
