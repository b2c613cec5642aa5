/*
 * Sends a close-test request for a test id and reports the outcome to an ICloseTestOpration.
 * closeTest hands the id to the shared HttpHelper with one reused CloseTestCallback. That callback
 * parses the JSON reply and calls closeTestSuccess or requestFail.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Context;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

public class TestActivityManager {

    private HttpHelper mHelper = HttpHelper.getInstance();

    private ICloseTestOpration closeTest;
    private CloseTestCallback closeCallback;

    public TestActivityManager(Context mContext, ICloseTestOpration callback) {
        this.closeTest = callback;
        closeCallback = new CloseTestCallback();
    }

    public void closeTest(String testId) {
        mHelper.closeTest(testId, closeCallback);
    }

    private class CloseTestCallback implements IStringRequestCallback {
        @Override
        public void onSuccess(int type, String response) {
            // An empty response returns without calling either callback, so the caller gets no
            // result in that case.
            if (StringUtils.isEmpty(response)) {
                return;
            }
            try {
                JsonObject result = new JsonObject(response);
                int code = result.optInt("code");
                String msg = result.optString("msg");
                // Code 1 means success. Any other code goes to requestFail with the server
                // message, and so do parse errors and transport failures.
                if (code != 1) {
                    closeTest.requestFail(msg);
                    return;
                }
                closeTest.closeTestSuccess(msg);
            } catch (Exception e) {
                e.printStackTrace();
                closeTest.requestFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(int type, String error) {
            closeTest.requestFail(error);
        }
    }


    /**
     * Adds the success callback on top of IBase, which supplies requestFail.
     */
    public interface ICloseTestOpration extends IBase {
        void closeTestSuccess(String msg);
    }
}
