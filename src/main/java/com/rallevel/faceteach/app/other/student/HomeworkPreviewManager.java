/*
 * Requests a homework preview through HttpHelper, adding the current user id, and turns the string
 * reply into calls on an IPreviewOpration view. A single PreviewCallback instance handles every
 * request. An empty reply, a code other than 1 or a parse exception each become requestFailure.
 * Only code 1 passes the data string to requestSuccess.
 */
package com.rallevel.faceteach.app.other.student;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.StringUtils;

public class HomeworkPreviewManager {

   private IPreviewOpration mView;
   private HttpHelper mHelper;
   private PreviewCallback mCallback;

   public HomeworkPreviewManager(IPreviewOpration view) {
      mHelper = HttpHelper.getInstance();
      mView = view;
      mCallback = new PreviewCallback();
   }

   public void requestPreviewHomework(String homeworkId, String stuAnswerId
      , String courseOpenId, String openClassId) {
      // Constant.getUserId() is added as the fifth argument, and the shared callback receives the
      // reply.
      mHelper.getPreviewHomework(homeworkId, stuAnswerId, courseOpenId, openClassId
         , Constant.getUserId(), mCallback);
   }

   private class PreviewCallback implements IStringRequestCallback {

      @Override
      public void onFailure(int statusCode, String responseErrorMessage) {
         mView.requestFailure(responseErrorMessage);
      }

      @Override
      public void onSuccess(int statusCode, String response) {
         // An empty response is reported as a failure and returns early.
         if (StringUtils.isEmpty(response)) {
            mView.requestFailure(response);
            return;
         }
         try {
            // Reads code, msg and data from the reply; for example {"code":1,"data":"..."} passes
            // that data string to requestSuccess.
            JsonObject json = new JsonObject(response);
            int code = json.optInt("code");
            if (code != 1) {
               mView.requestFailure(json.optString("msg"));
            } else {
               //预览成功
               mView.requestSuccess(json.optString("data"));
            }
         } catch (Exception e) {
            e.printStackTrace();
            // A parse exception reaches the view as the exception's message, which may be null.
            mView.requestFailure(e.getMessage());
         }
      }
   }
}
