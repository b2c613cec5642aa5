/*
 * Requests the answerers of one question through HttpHelper and converts the JSON reply into
 * MemberBean_Stu objects for an IMemberOpration view. A reply with code 1 yields the parsed
 * dataList together with the top-level title and content. Every other outcome reports an error
 * message to the view, including a transport failure, an empty body or a parsing error.
 */
package com.rallevel.faceteach.app.student.ask;

import com.rallevel.faceteach.bean.MemberBean_Stu;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AskResultManager {

	private HttpHelper mHelper = HttpHelper.getInstance();

	private AskStudentsCallback mCallback;

	private IMemberOpration mView;

	public AskResultManager(IMemberOpration view) {
		mView = view;
		mCallback = new AskStudentsCallback();
	}

	public void getAskStudents(String id) {
		mHelper.getAskStudents(id, mCallback);
	}

	private class AskStudentsCallback implements IStringRequestCallback {

		@Override
		public void onFailure(int statusCode, String errormsg) {
			// The transport's own error text is replaced by a fixed message.
			mView.requestMemberFailure("系统繁忙");

		}
		@Override
		public void onSuccess(int statusCode, String responseString) {
			if(StringUtils.isEmpty(responseString)){
				mView.requestMemberFailure("系统繁忙");
				return;
			}
			try {
				JsonObject result = new JsonObject(responseString);
				int code = result.optInt("code");
				if (code == 1) {
					JSONArray array = result.optJSONArray("dataList");
					mView.requestMemberSuccess(parseMemberList(array),
							result.optString("title"), result.optString("content"));
				} else {
					mView.requestMemberFailure(result.optString("msg"));
				}
			} catch (Exception e) {
				// Exceptions thrown while parsing or inside the view callback end up here and
				// report the fixed message.
				mView.requestMemberFailure("系统繁忙");
			}
		}

		/**
		 * Each array element maps to one bean by fixed key names. An element that cannot be read
		 * as an object is logged and skipped, so three entries with one bad entry yield a list of
		 * two.
		 */
		private List<MemberBean_Stu> parseMemberList(JSONArray array) {
			List<MemberBean_Stu> list = new ArrayList<MemberBean_Stu>();
			for (int i = 0; i < array.length(); i++) {
				try {
					JsonObject object = new JsonObject(array.getJSONObject(i));
					MemberBean_Stu bean = new MemberBean_Stu();
					bean.setStuId(object.optString("Id"));
					bean.setStuNo(object.optString("StuNo"));
					bean.setStuName(object.optString("Name"));
					bean.setPerformanceScore(object.optInt("PerformanceScore"));
					bean.setAvatorUrl(object.optString("Avator"));
					bean.setIsScore(object.optInt("IsScore"));
					list.add(bean);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}

	}

}
