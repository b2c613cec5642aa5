/*
 * Sends a reject request for one homework and reports the server's verdict to an IRejectOpration
 * listener. rejectHomework hands the reused RejectHomeworkCallback to HttpHelper. The callback
 * passes msg to rejectSuccess when code is 1 and to rejectFailure otherwise.
 */
package com.rallevel.faceteach.app.other.teacher;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

public class Manager_RejectHomework {

    HttpHelper mHelper = HttpHelper.getInstance();
    private IRejectOpration mReject;
    private RejectHomeworkCallback mCallback;

    public Manager_RejectHomework(IRejectOpration rejectOpration) {
        mReject = rejectOpration;
        mCallback = new RejectHomeworkCallback();
    }

    public void rejectHomework(String homeworkId) {
        mHelper.rejectHomework(homeworkId,mCallback);
    }

    private class RejectHomeworkCallback implements IStringRequestCallback {
        @Override
        public void onFailure(int statusCode, String error) {

        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // Empty bodies, like transport failures, produce no call to the listener.
            if (StringUtils.isEmpty(content)){
                return;
            }
            try {
                JsonObject object = new JsonObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                if (code != 1) {
                    mReject.rejectFailure(msg);
                    return;
                }
                // On success the listener also receives the server's msg, not a data payload.
                mReject.rejectSuccess(msg);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
