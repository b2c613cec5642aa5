/*
 * Hosts the group PK list: it builds GroupPkViewManager from the face-teach bean in the launch
 * intent and asks it to refresh when the activity restarts or a "ykt_refresh_active_list" bus
 * event arrives.
 */
package com.rallevel.faceteach.app.teacher.group;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 小组PK
 */
public class GroupPkListActivity extends BaseActivity {
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private GroupPkViewManager mViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);

        setContentView(R.layout.faceteach_activity_group_pk_tea);
        initTopView();
        initView();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("小组PK");
    }

    @Override
    public void initView() {
        mViewManager = new GroupPkViewManager(this, mFaceInfo);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent event) {
        // Only this key triggers a refresh; the null check covers events that arrive before
        // initView has created the manager.
        if (StringUtils.isEqual("ykt_refresh_active_list", event.getKey())) {
            if (mViewManager != null) {
                mViewManager.onRefresh();
            }
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes when the user returns from another screen, such as a PK detail page.
        mViewManager.onRefresh();
    }
}
