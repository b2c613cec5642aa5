/*
 * Requests a homework preview by homework id through the shared HttpHelper and reports to an
 * IPreHomeOperation view. The constructor builds one PreviewHomeworkCallback that every
 * getPreviewHomework call reuses, so overlapping requests all report to the same view. When the
 * body's code is 1 the data field is passed on as an unparsed string; other codes forward msg.
 */
package com.rallevel.faceteach.app.other.teacher;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class Manager_HomeworkPreviewAct {

    private IPreHomeOperation mView;
    HttpHelper mHelper = HttpHelper.getInstance();
    private PreviewHomeworkCallback mCallback;

    public Manager_HomeworkPreviewAct(IPreHomeOperation opration) {
        mView = opration;
        mCallback = new PreviewHomeworkCallback();
    }

    public void getPreviewHomework(String homeworkId){
        mHelper.getPreviewHomework(homeworkId,mCallback);
    }

    /**
     * A failed request, an empty body or a parse error is reported to the view as a failure.
     */
    private class PreviewHomeworkCallback implements IStringRequestCallback{
        @Override
        public void onFailure(int statusCode, String error) {
            mView.requestFailure(error);
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // An empty body reaches the view as a failure carrying that same empty text.
            if (StringUtils.isEmpty(content)){
                mView.requestFailure(content);
                return;
            }
            try {
                JsonObject object = new JsonObject(content);
                int code = object.optInt("code");
                if (code != 1){
                    mView.requestFailure(object.optString("msg"));
                    return;
                }
                // The data payload is forwarded as a string; parsing it is left to the view.
                mView.requestSuccess(object.optString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                mView.requestFailure(e.getMessage());
            }
        }
    }
}
