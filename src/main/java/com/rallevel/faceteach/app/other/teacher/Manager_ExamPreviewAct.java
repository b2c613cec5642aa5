/*
 * Fetches an exam preview by id through the shared HttpHelper and hands the outcome to an
 * IPreExamOperation view. The constructor builds one PreviewExamCallback, and every getPreviewExam
 * call reuses it. The callback checks that the JSON body's code is 1 and passes the raw data
 * string to requestSuccess. Otherwise it passes the server msg or the error text to
 * requestFailure.
 */
package com.rallevel.faceteach.app.other.teacher;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class Manager_ExamPreviewAct {

    private IPreExamOperation mView;
    HttpHelper mHelper = HttpHelper.getInstance();
    private PreviewExamCallback mCallback;

    public Manager_ExamPreviewAct(IPreExamOperation view) {
        mView = view;
        mCallback = new PreviewExamCallback();
    }

    public void getPreviewExam(String examId) {

        mHelper.getPreviewExam(examId, mCallback);

    }

    /**
     * A failed request, an empty body or a parse error is reported to the view as a failure.
     */
    private class PreviewExamCallback implements IStringRequestCallback {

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
                // Only code 1 counts as success; any other value sends the server's msg to the
                // view instead of data.
                int code = object.optInt("code");
                if (code != 1) {
                    mView.requestFailure(object.optString("msg"));
                    return;
                }
                mView.requestSuccess(object.optString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                mView.requestFailure(e.getMessage());
            }
        }
    }
}
