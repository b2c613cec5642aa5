/*
 * Sends the sign-in request through HttpHelper and turns the reply into a call on the
 * ISignOpration passed to the constructor. One callback instance is made per manager and reused
 * for every request.
 */
package com.rallevel.faceteach.app.student.sign;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

public class SignResultManager {
    private HttpHelper mHelper;
    private ISignOpration mView;
    private CheckSignIsJoinCallback mCallback;

    public SignResultManager(ISignOpration iSignOpration) {
        mHelper = HttpHelper.getInstance();
        this.mView = iSignOpration;
        mCallback = new CheckSignIsJoinCallback();
    }

    public void sign(String activityId, String courseOpenId, String openClassId, String typeId) {
        mHelper.sign(activityId, courseOpenId,openClassId,typeId, mCallback);
    }

    /**
     * Reads code and msg from the reply: code 1 reports success with msg, e.g.
     * {"code":1,"msg":"ok"} gives signSuccess("ok"); any other code reports failure with the
     * server's msg.
     */
    private class CheckSignIsJoinCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int eventCode, String response) {
            // An empty reply, a parse error or a failed request all report the fixed "system busy"
            // message instead of one from the server.
            if (StringUtils.isEmpty(response)) {
                mView.signFailure("系统繁忙");
                return;
            }
            try {
                JsonObject json = new JsonObject(response);
                int code = json.optInt("code");
                String msg = json.optString("msg");
                if (code == 1) {
                    mView.signSuccess(msg);
                } else {
                    mView.signFailure(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mView.signFailure("系统繁忙");
            }
        }

        @Override
        public void onFailure(int eventCode, String response) {
            mView.signFailure("系统繁忙");
        }
    }
}
