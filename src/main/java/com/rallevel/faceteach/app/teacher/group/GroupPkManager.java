/*
 * Wraps the group PK web requests used by the teacher screens. Each public request method hands
 * HttpHelper its arguments plus a callback; on a non-empty reply the callback parses the JSON and
 * routes the result to one of four listener interfaces. A reply whose "code" is 1 goes to that
 * listener's success method, carrying the "msg" text or a list parsed from the reply, and any
 * other code goes to requestFail with "msg". Listeners are stored through the setters and must be
 * set before the matching request is sent, because every callback reads its listener field when
 * the reply arrives. Transport failures and empty replies reach no listener.
 */
package com.rallevel.faceteach.app.teacher.group;

import android.content.Context;
import android.util.Log;

import com.rallevel.faceteach.app.teacher.group.bean.BeanGroupPk;
import com.rallevel.faceteach.app.teacher.group.bean.GroupDetail;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupPkManager {

    /**
     * Listener for the PK list and for deleting a whole PK; it is set by setGroupPkOperation,
     * which also creates mGroupPkListCallback.
     */
    private IGroupPkOperation mIGroupPkOperation;
    /**
     * Listener for everything inside one PK: its group list, adding and deleting groups, changing
     * state, and saving or resetting scores.
     */
    private IGetGroupPkOperation mGetGroupPkOperation;
    /**
     * Listener used only by addGroupPk.
     */
    private IAddGroupPkOperation mAddGroupPkOperation;
    /**
     * Listener for member results: member list, member add and delete, and random assignment.
     */
    private IGetGroupMemberOperation mGroupMemberOperation;
    /**
     * Single callback reused by every requestGroupList(BeanZjyFaceTeach) call; it stays null until
     * setGroupPkOperation runs.
     */
    private GetGroupPkListCallback mGroupPkListCallback;
    /**
     * Helper obtained from HttpHelper.getInstance() that sends every request made here.
     */
    private HttpHelper mHttpHelper;
    private Context mContext;

    public GroupPkManager(Context mContext) {
        this.mContext = mContext;
        mHttpHelper = HttpHelper.getInstance();
    }

    /**
     * Turns each element of the groupList array into a GroupDetail, keeping the array order. Id,
     * GroupName, GroupScore and GroupStuCount are copied as strings and isJoinGroup as an int, so
     * an empty array gives an empty list.
     */
    private List<GroupDetail> parseGroupPkList(JSONArray jsonArray) throws JSONException {
        List<GroupDetail> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JsonObject jsonObject = new JsonObject(jsonArray.optJSONObject(i));
            GroupDetail bean = new GroupDetail();
            bean.setId(jsonObject.optString("Id"));
            bean.setGroupName(jsonObject.optString("GroupName"));
            bean.setGroupScore(jsonObject.optString("GroupScore"));
            bean.setGroupStuCount(jsonObject.optString("GroupStuCount"));
            bean.setIsJoinGroup(jsonObject.optInt("isJoinGroup"));
            list.add(bean);
        }
        return list;
    }

    /**
     * Builds one BeanMemberInfo per element of groupStuList. The record's own "Id" is stored as
     * the stu-group id, while "StuId" becomes the member id. Both "AvatarUrl" and "AvatorUrl" are
     * read, each into its own field.
     */
    private List<BeanMemberInfo> parseGroupMemberList(JSONArray jsonArray) throws JSONException {
        List<BeanMemberInfo> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JsonObject jsonObject = new JsonObject(jsonArray.optJSONObject(i));
            BeanMemberInfo bean = new BeanMemberInfo();
            bean.setStuGroupId(jsonObject.optString("Id"));
            bean.setId(jsonObject.optString("StuId"));
            bean.setAvator(jsonObject.optString("AvatarUrl"));
            bean.setAvatarUrlDoNotUse(jsonObject.optString("AvatorUrl"));
            bean.setName(jsonObject.optString("StuName"));
            bean.setStuNo(jsonObject.optString("StuNo"));
            bean.setOpenClassId(jsonObject.optString("OpenClassId"));
            list.add(bean);
        }
        return list;
    }

    /**
     * Receives the outcome of addGroupPk; on success it gets the reply's "msg" and "PKId" values.
     */
    public interface IAddGroupPkOperation extends IBase {
        void addGroupPkSuccess(String msg, String pkId);
    }


    /**
     * Listener for the PK list and PK deletion; requestFail, which every failure path here calls,
     * comes from IBase.
     */
    public interface IGroupPkOperation extends IBase {
        void getGroupList(List<BeanGroupPk> mList, int classStuTotalCount);

        void delGroupSuccess(String msg);
    }

    /**
     * Listener for one PK's groups. Each success method receives the server "msg", except
     * getGroupPkListSuccess, which receives the parsed groups and the reply's unJoinGroupStuCount.
     */
    public interface IGetGroupPkOperation extends IBase {

        void getGroupPkListSuccess(List<GroupDetail> mList, int unJoinGroupStuCount);

        void addGroupSuccess(String msg);


        void changePkState(String msg);

        void delGroupSuccess(String msg);

        void saveGroupScoreSuccess(String msg);

        void resetScoreSuccess(String msg);
    }

    /**
     * Listener for member operations on groups; every non-1 code arrives through requestFail from
     * IBase.
     */
    public interface IGetGroupMemberOperation extends IBase {
        void getGroupMemberSuccess(List<BeanMemberInfo> mList);

        void addGroupMemberSuccess(String msg);

        void delGroupMemberSuccess(String msg);

        void randomGroupStuSuccess(String msg);
    }

    public void setAddGroupPkOperation(IAddGroupPkOperation addGroupPkOperation) {
        mAddGroupPkOperation = addGroupPkOperation;
    }

    /**
     * Also creates the shared list callback, so this must run before
     * requestGroupList(BeanZjyFaceTeach) or delGroupPk. GroupPkViewManager calls it right after
     * constructing the manager.
     */
    public void setGroupPkOperation(IGroupPkOperation groupPkOperation) {
        mIGroupPkOperation = groupPkOperation;
        mGroupPkListCallback = new GetGroupPkListCallback();
    }

    public void setGetGroupPkOperation(IGetGroupPkOperation getGroupPkOperation) {
        mGetGroupPkOperation = getGroupPkOperation;
    }

    public void setGroupMemberOperation(IGetGroupMemberOperation groupMemberOperation) {
        mGroupMemberOperation = groupMemberOperation;
    }

    /**
     * Asks for the list of PKs for the face-teach id; the reply is parsed by
     * GetGroupPkListCallback and reported to mIGroupPkOperation.
     */
    public void requestGroupList(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceTeachInfo) {
        mHttpHelper.getGroupPKList(faceTeachInfo.getId(), mGroupPkListCallback);
    }

    /**
     * Sends classId, groupCount and countPerGroup to create a PK and reports the reply to
     * mAddGroupPkOperation.
     */
    public void addGroupPk(String classId, int groupCount, int countPerGroup) {
        mHttpHelper.addGroupPK(classId, groupCount, countPerGroup, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        int code2 = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        String pkId = jsonObject.optString("PKId");
                        // Only code 1 counts as success: for example
                        // {"code":1,"msg":"ok","PKId":"p1"} calls addGroupPkSuccess("ok", "p1"),
                        // while {"code":0,"msg":"x"} calls requestFail("x").
                        if (code2 == 1) {
                            mAddGroupPkOperation.addGroupPkSuccess(msg, pkId);
                        } else {
                            mAddGroupPkOperation.requestFail(msg);
                        }

                    } catch (JSONException e) {
                        // A parse error is printed here and reported to the listener as a
                        // failure.
                        e.printStackTrace();
                        mAddGroupPkOperation.requestFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Asks the server to change the state of the PK pkId and reports to mGetGroupPkOperation.
     */
    public void changePKState(String pkId) {
        mHttpHelper.changePKState(pkId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        int code2 = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        if (code2 == 1) {
                            mGetGroupPkOperation.changePkState(msg);
                        } else {
                            mGetGroupPkOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        // A parse error here is only printed, so the listener then receives no
                        // call at all.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }


    /**
     * Overload that loads the groups of one PK instead of the PK list. Unlike the other overload,
     * it builds a fresh callback per call and reports to mGetGroupPkOperation.
     */
    public void requestGroupList(String facePKId) {
        mHttpHelper.getFaceGroupList(facePKId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        int code2 = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        if (code2 == 1) {
                            int unJoinGroupStuCount = jsonObject.optInt("unJoinGroupStuCount");
                            // The groupList array is parsed inside the try, so a JSON error while
                            // parsing falls to the catch and reaches the listener as requestFail
                            // with the exception message.
                            mGetGroupPkOperation.getGroupPkListSuccess(parseGroupPkList(jsonObject.optJSONArray("groupList")), unJoinGroupStuCount);
                        } else {
                            mGetGroupPkOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mGetGroupPkOperation.requestFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Adds a group to the PK groupPkId; on code 1 the server "msg" goes to addGroupSuccess.
     */
    public void addGroup(String groupPkId) {
        mHttpHelper.addFaceGroup(groupPkId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            mGetGroupPkOperation.addGroupSuccess(msg);
                        } else {
                            mGetGroupPkOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        // As in changePKState, a JSON error is printed only and not passed to the
                        // listener.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Sends the score for group id within openClassId; the reply's "msg" goes to
     * saveGroupScoreSuccess on code 1, otherwise to requestFail.
     */
    public void saveGroupScore(String id, String openClassId, int score) {
        mHttpHelper.saveGroupScore(id, openClassId, score, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            mGetGroupPkOperation.saveGroupScoreSuccess(msg);
                        } else {
                            mGetGroupPkOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Asks the server to reset the score of id; the listener receives resetScoreSuccess or
     * requestFail with the reply's "msg".
     */
    public void resetGroupScore(String id) {
        mHttpHelper.resetGroupScore(id, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            mGetGroupPkOperation.resetScoreSuccess(msg);
                        } else {
                            mGetGroupPkOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Deletes one group inside a PK; this reports to mGetGroupPkOperation, while delGroupPk, which
     * removes a whole PK, reports to mIGroupPkOperation.
     */
    public void delGroup(String groupId) {
        mHttpHelper.delFaceGroup(groupId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            mGetGroupPkOperation.delGroupSuccess(msg);
                        } else {
                            mGetGroupPkOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Loads the members for groupMemberId within groupPkId and reports to mGroupMemberOperation.
     */
    public void requestGroupMemberList(String groupMemberId, String groupPkId) {
        mHttpHelper.getFaceGroupMemberList(groupMemberId, groupPkId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            // groupStuList is parsed inside the try, so a JSON error reaches
                            // requestFail with the exception message instead of the member list.
                            mGroupMemberOperation.getGroupMemberSuccess(parseGroupMemberList(jsonObject.optJSONArray("groupStuList")));
                        } else {
                            mGroupMemberOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mGroupMemberOperation.requestFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Sends groupId, groupMemberId and classId to add a member; the result goes to
     * addGroupMemberSuccess or requestFail.
     */
    public void addGroupMember(String groupId, String groupMemberId, String classId) {
        mHttpHelper.addGroupMember(groupId, groupMemberId, classId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            mGroupMemberOperation.addGroupMemberSuccess(msg);
                        } else {
                            mGroupMemberOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Sends groupId and stuId to remove that member; the result goes to delGroupMemberSuccess or
     * requestFail.
     */
    public void delGroupMember(String groupId, String stuId) {
        mHttpHelper.delGroupMember(groupId, stuId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            mGroupMemberOperation.delGroupMemberSuccess(msg);
                        } else {
                            mGroupMemberOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Asks the server to assign students at random for groupMemberId; the result goes to
     * randomGroupStuSuccess or requestFail.
     */
    public void randomGroupStu(String groupMemberId) {
        mHttpHelper.randomGroupStu(groupMemberId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            mGroupMemberOperation.randomGroupStuSuccess(msg);
                        } else {
                            mGroupMemberOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Deletes a whole PK. The result goes to mIGroupPkOperation, the same listener as the PK list,
     * so setGroupPkOperation must have been called first.
     */
    public void delGroupPk(String pkId, String zjyCourseOpenId, String courseId) {
        mHttpHelper.delGroupPKList(pkId, zjyCourseOpenId, courseId, new IStringRequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JsonObject jsonObject = new JsonObject(response);
                        String msg = jsonObject.optString("msg");
                        if (jsonObject.optInt("code") == 1) {
                            mIGroupPkOperation.delGroupSuccess(msg);
                        } else {
                            mIGroupPkOperation.requestFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }

    /**
     * Named callback shared by every request made through requestGroupList(BeanZjyFaceTeach),
     * reporting to mIGroupPkOperation.
     */
    private class GetGroupPkListCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int code, String response) {
            // An empty reply returns here without calling the listener.
            if (StringUtils.isEmpty(response)) {
                return;
            }
            try {
                JsonObject jsonObject = new JsonObject(response);
                int code2 = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code2 == 1) {
                    // activityOpenClassStuCount is passed on as the listener's classStuTotalCount,
                    // next to the parsed PKList.
                    int classStuTotalCount = jsonObject.optInt("activityOpenClassStuCount");
                    Log.e("onSuccess: ", jsonObject.optInt("activityOpenClassStuCount") + "");
                    mIGroupPkOperation.getGroupList(parseTestList(jsonObject.optJSONArray("PKList")), classStuTotalCount);
                } else {
                    mIGroupPkOperation.requestFail(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mIGroupPkOperation.requestFail(e.getMessage());
            }
        }

        /**
         * Maps each PKList element to a BeanGroupPk with PKId, DateCreated, Title, State and
         * GroupCount, keeping the array order.
         */
        private List<BeanGroupPk> parseTestList(JSONArray jsonArray) throws JSONException {
            List<BeanGroupPk> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonObject jsonObject = new JsonObject(jsonArray.getJSONObject(i));
                BeanGroupPk bean = new BeanGroupPk();
                bean.setPkId(jsonObject.optString("PKId"));
                bean.setDateCreated(jsonObject.optString("DateCreated"));
                bean.setTitle(jsonObject.optString("Title"));
                bean.setState(jsonObject.optInt("State"));
                bean.setGroupCount(jsonObject.optInt("GroupCount"));
                list.add(bean);
            }
            return list;
        }

        @Override
        public void onFailure(int code, String response) {

        }
    }


}
