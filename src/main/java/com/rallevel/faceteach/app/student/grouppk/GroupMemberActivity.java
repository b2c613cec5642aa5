/*
 * Shows one group's members to a student and lets them join or quit that group. onCreate reads the
 * class activity and the GroupPKBean from the Intent, then sets the title and builds
 * GroupMemberViewManager, which loads and lists the members. The bottom button sends an add or
 * delete request through HttpHelper. On success, the matching callback flips the button label and
 * the bean's isJoinGroup flag, then has the view manager reload the list. That flag decides both
 * the label and which request the next tap sends.
 */
package com.rallevel.faceteach.app.student.grouppk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 组成员
 */
public class GroupMemberActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Passed in by GroupPKViewManager; its state hides or shows the button, and its id and
     * OpenClassId go into the join request.
     */
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;

    private GroupMemberViewManager mManager;

    /**
     * The member screen's own copy of the tapped group; its isJoinGroup is updated here after each
     * successful join or quit, so the next tap sends the other request.
     */
    private GroupPKBean groupInfo;

    private TextView tvJoin;
    private HttpHelper mHelper = HttpHelper.getInstance();

    @Override
    public void initTopView() {
        super.initTopView();
        // The title comes from groupInfo, so onCreate must read the extras before calling this.
        mToolTitle.setText(groupInfo.getGroupName());
    }

    @Override
    public void initView() {
        mManager = new GroupMemberViewManager(this, mBeanStuClassActivity,groupInfo);

        tvJoin = (TextView) findViewById(R.id.tv_join);

        // State 3 hides the button, so no join or quit can be sent; any other state shows it.
        if (mBeanStuClassActivity.getState() == 3) {
            tvJoin.setVisibility(View.GONE);
        }else{
            tvJoin.setVisibility(View.VISIBLE);
            // 1 shows the quit label and 0 the join label; any other value keeps the layout's
            // text, and onClick then sends nothing.
            if (groupInfo.getIsJoinGroup() == 1) {
                tvJoin.setText("退出该组");
            }else if (groupInfo.getIsJoinGroup() == 0){
                tvJoin.setText("加入该组");
            }
        }

        tvJoin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_join) {
            if (groupInfo.getIsJoinGroup() == 1) {
                //退出该组
                if (mManager.getGroupStuId() == null) return;
                mHelper.delGroupStu(groupInfo.getId(),mManager.getGroupStuId(),new QuitGroupCallback());
            }else if (groupInfo.getIsJoinGroup() == 0){
                //添加该组
                List<JsonObject> jsonObjectList = new ArrayList<>();
                try {
                    JsonObject jsonObject = new JsonObject();
                    // One entry for the logged-in user, built from stored global values; the list
                    // is sent as its toString text.
                    jsonObject.put("StuId", Constant.getUserId());
                    jsonObject.put("StuName", GlobalVariables.getDisplayName());
                    jsonObject.put("StuNo", GlobalVariables.getUserName());
                    jsonObject.put("OpenClassId", mBeanStuClassActivity.getOpenClassId());
                    jsonObjectList.add(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Passes the current isJoinGroup, which is always 0 on this branch.
                mHelper.addGroupStu(mBeanStuClassActivity.getId(),groupInfo.getId(),jsonObjectList.toString(),groupInfo.getIsJoinGroup(),new JoinGroupCallback());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_stu);
        // Both extras must be read before initTopView and initView, which dereference them.
        mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        groupInfo = (GroupPKBean) getIntent().getSerializableExtra("GroupPKBean");
        initTopView();
        initView();
    }

    /**
     * 加入小组
     */
    private class JoinGroupCallback implements IStringRequestCallback{

        @Override
        public void onFailure(int statusCode, String responseString) {

        }

        @Override
        public void onSuccess(int statusCode, String responseString) {
            // On an empty body nothing changes: the label and flag stay as they were.
            if (StringUtils.isEmpty(responseString))return;
            try {
                JsonObject jsonObject = new JsonObject(responseString);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // A code other than 1 only shows the server message; the label and flag are left
                // untouched.
                if (code != 1) {
                    ToastUtil.showShort(msg);
                    return ;
                }
                ToastUtil.showShort(msg);
                tvJoin.setText("退出该组");
                // Setting the flag to 1 makes the next tap take the quit branch.
                groupInfo.setIsJoinGroup(1);

                if (mManager != null) {
                    // Reloading the list also brings the groupStuId that a later quit request
                    // needs.
                    mManager.onRefresh();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 退出小组
     */
    private class QuitGroupCallback implements IStringRequestCallback{
        @Override
        public void onFailure(int statusCode, String responseString) {

        }

        @Override
        public void onSuccess(int statusCode, String responseString) {
            if (StringUtils.isEmpty(responseString))return;
            try {
                JsonObject jsonObject = new JsonObject(responseString);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code != 1) {
                    ToastUtil.showShort(msg);
                    return ;
                }
                ToastUtil.showShort(msg);
                tvJoin.setText("加入该组");
                // Back to 0, so the next tap builds a join request.
                groupInfo.setIsJoinGroup(0);

                //退出成功，重新刷新列表
                if (mManager != null) {
                    mManager.onRefresh();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
