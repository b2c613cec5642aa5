/*
 * Requests the group list for a class activity and turns the JSON reply into GroupPKBean objects
 * for an IGroupPKOperation view. The constructor creates a single callback that serves every
 * request. Only code 1 counts as success and delivers the parsed groupList. Any other code, a
 * transport failure, or a JSON error delivers a message instead.
 */
package com.rallevel.faceteach.app.student.grouppk;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPKManager {

    private IGroupPKOperation mView;
    private GroupPKCallback mCallback;
    HttpHelper mHelper = HttpHelper.getInstance();
    public GroupPKManager(IGroupPKOperation mView) {
        this.mView = mView;
        mCallback = new GroupPKCallback();
    }

    /**
     * The result comes back asynchronously, through mCallback to the view.
     */
    public void requestGroupList(String classId) {
        mHelper.getGroupList(classId,mCallback);

    }

    private class GroupPKCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int statusCode, String responseString) {
            // The raw response text is passed on as the view's message.
            mView.getGroupPKListFail(responseString);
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
                    mView.getGroupPKListFail(msg);
                    return ;
                }
                // A missing groupList still yields an empty list, never null.
                List<GroupPKBean> list = parseGroupList(jsonObject.optJSONArray("groupList"));
                mView.getGroupPKListSuccess(list);

            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON error, including an array element that is not an object, is reported
                // with the exception's message.
                mView.getGroupPKListFail(e.getMessage());
            }
        }

        private List<GroupPKBean> parseGroupList(JSONArray array)throws JSONException{
            List<GroupPKBean> list = new ArrayList<>();
            // A null array gives an empty list, so the view shows its empty footer.
            if (array == null) return list;
            for (int i = 0,size = array.length(); i < size; i++) {
                JSONObject jo = array.getJSONObject(i);
                JsonObject jsonObject = new JsonObject(jo);
                GroupPKBean gb = new GroupPKBean();
                gb.setId(jsonObject.optString("Id"));
                gb.setGroupName(jsonObject.optString("GroupName"));
                gb.setGroupScore(jsonObject.optInt("GroupScore"));
                gb.setGroupStuCount(jsonObject.optInt("GroupStuCount"));
                // This key is isJoinGroup with a lower-case first letter, unlike the other keys
                // read here.
                gb.setIsJoinGroup(jsonObject.optInt("isJoinGroup"));
                list.add(gb);
            }

            return list;
        }
    }
}
