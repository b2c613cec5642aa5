/*
 * Sends a student's answer submission and the already-answered check through HttpHelper, and turns
 * each JSON reply into a call on the IAskOpration view. The constructor creates one callback
 * object per request type, and each is reused for every call. A transport failure or an empty body
 * reports an error message, while a parsed reply with code 1 counts as answer success.
 */
package com.rallevel.faceteach.app.student.ask;

import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.StringUtils;

public class AskDetailsManager {

	private HttpHelper mHelper = HttpHelper.getInstance();

	private IAskOpration mView;

	private AskCallback mCallback;

	private CheckResponsedIsJoinCallback mCheckResponsedIsJoinCallback;

	public AskDetailsManager(IAskOpration view) {
		mView = view;
		mCallback = new AskCallback();
		mCheckResponsedIsJoinCallback = new CheckResponsedIsJoinCallback();
	}

	public void ask(BeanStuClassActivityBase.BeanStuClassActivity b) {
		JsonObject params = new JsonObject();
		try {
			params.put("CourseOpenId", b.getCourseOpenId());
			params.put("ActivityId", b.getActivityId());
			params.put("OpenClassId", b.getOpenClassId());
			// QuizId is the bean's own id, which is separate from its ActivityId.
			params.put("QuizId", b.getId());
			params.put("stuId", Constant.getUserId());
			params.put("SourceType", 2);
		} catch (Exception e) {
		}
		// The reply arrives in AskCallback, which calls requestAskSuccess or requestAskFailure.
		mHelper.ask(params.toString(), mCallback);
	}

	public void responsedIsJoin(BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity) {
		mHelper.responsedIsJoin(mBeanStuClassActivity.getId(),
				mCheckResponsedIsJoinCallback);
	}

	private class AskCallback implements IStringRequestCallback {

		@Override
		public void onFailure(int statusCode, String errormsg) {
			mView.requestAskFailure(errormsg);
		}

		@Override
		public void onSuccess(int statusCode, String responseString) {
			if(StringUtils.isEmpty(responseString)){
				mView.requestAskFailure("系统错误");
				return;
			}
			try {
				JsonObject result = new JsonObject(responseString);
				int code = result.optInt("code");
				String msg = result.optString("msg");
				// Any code other than 1 is a failure that carries the server's msg.
				if (code == 1) {
					mView.requestAskSuccess(msg);
				} else {
					mView.requestAskFailure(msg);
				}
			} catch (Exception e) {
			}
		}
	}

	private class CheckResponsedIsJoinCallback implements IStringRequestCallback {

		@Override
		public void onFailure(int statusCode, String errormsg) {
			mView.reponsedFailure(errormsg);
		}

		@Override
		 public void onSuccess(int statusCode, String responseString) {
			if(StringUtils.isEmpty(responseString)){
				mView.reponsedFailure("系统错误");
				return;
			}
			try {
				// Any parsable reply, whatever its code, passes msg to reponsedSuccess, which
				// decides what to do by the text.
				JsonObject result = new JsonObject(responseString);
				result.optInt("code");
				String msg = result.optString("msg");
				mView.reponsedSuccess(msg);
			} catch (Exception e) {
			}

		}
	}

}
