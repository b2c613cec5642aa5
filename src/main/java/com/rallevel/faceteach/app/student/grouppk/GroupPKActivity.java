/*
 * Hosts the student group list for one class activity. onCreate reads the activity bean from the
 * Intent, sets the title and hands the screen to GroupPKViewManager.
 */
package com.rallevel.faceteach.app.student.grouppk;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.seltavex.libraryframework.base.BaseActivity;

/**
 * 小组PK
 */
public class GroupPKActivity extends BaseActivity {

    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;

    private GroupPKViewManager mManager;
    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText(mBeanStuClassActivity.getTitle());
    }

    @Override
    public void initView() {
        mManager = new GroupPKViewManager(this, mBeanStuClassActivity);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_pk_stu);
        // Must be read before initTopView, which uses its title.
        mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        initTopView();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, so join or quit changes made in
        // GroupMemberActivity appear in the list.
        mManager.onRefresh();
    }
}
