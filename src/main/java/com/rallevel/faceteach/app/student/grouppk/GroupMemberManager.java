/*
 * Fetches a group's member list through HttpHelper and turns the JSON reply into MemberBean_Stu
 * objects for an IGroupStuOperation view. The constructor creates one callback, and every request
 * reuses it. A reply counts as success only when its code is 1. In that case the view receives the
 * parsed list plus the groupStuId field; otherwise it receives a message.
 */
package com.rallevel.faceteach.app.student.grouppk;

import com.rallevel.faceteach.bean.MemberBean_Stu;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberManager {

    private HttpHelper mHelper = HttpHelper.getInstance();
    private IGroupStuOperation mView;
    private GetGroupMemberCallback mCallback;
    public GroupMemberManager(IGroupStuOperation mView) {
        this.mView = mView;
        mCallback = new GetGroupMemberCallback();
    }

    /**
     * The result comes back later, through mCallback to the view, not as a return value.
     */
    public void getGroupStuList(String activityId,String groupId){
        mHelper.getGroupStuList(activityId,groupId,mCallback);
    }


    private class GetGroupMemberCallback implements IStringRequestCallback{

        @Override
        public void onFailure(int statusCode, String responseString) {
            // On a transport failure, the raw response text is passed on as the view's message.
            mView.getGroupStuFail(responseString);
        }

        @Override
        public void onSuccess(int statusCode, String responseString) {
            // An empty body reaches neither view method.
            if (StringUtils.isEmpty(responseString))return;
            try {
                JsonObject jsonObject = new JsonObject(responseString);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code != 1) {
                    mView.getGroupStuFail(msg);
                    return ;
                }

                // A missing groupStuList still gives the view an empty list, because parseStuList
                // never returns null.
                JSONArray jastList = jsonObject.optJSONArray("groupStuList");
                String groupStuId = jsonObject.optString("groupStuId");
                mView.getGroupStuSuccess(parseStuList(jastList),groupStuId);

            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON error, including an array element that is not an object, is reported
                // with the exception's message.
                mView.getGroupStuFail(e.getMessage());
            }
        }


        private List<MemberBean_Stu> parseStuList(JSONArray jsonArray) throws JSONException {
            List<MemberBean_Stu> list = new ArrayList<>();
            // A null array gives an empty list, so the view shows its empty footer.
            if (jsonArray == null) return list;
            for (int i = 0,size = jsonArray.length(); i < size; i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                JsonObject jsonObject = new JsonObject(jo);
                MemberBean_Stu mb = new MemberBean_Stu();
                mb.setId(jsonObject.optString("Id"));
                mb.setOpenClassId(jsonObject.optString("OpenClassId"));
                mb.setStuId(jsonObject.optString("StuId"));
                mb.setStuNo(jsonObject.optString("StuNo"));
                mb.setStuName(jsonObject.optString("StuName"));
                // The reply key is AvatarUrl; the adapter loads this value as the avatar.
                mb.setAvatorUrl(jsonObject.optString("AvatarUrl"));
                list.add(mb);
            }
            return list;
        }
    }


}
