/*
 * Hosts the teaching-process screen. onCreate sets the layout, reads the session bean and the end
 * time from the intent, then hands both to a TeaProgressViewManager, which must be created after
 * setContentView because it looks up the layout's views.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

public class TeaProgressActivity extends BaseActivity {


    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private String endTime;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("教学过程");
    }

    @Override
    public void initView() {
        new TeaProgressViewManager(TeaProgressActivity.this, mFaceInfo,endTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceteach_activity_tea_progress_tea);
        mFaceInfo =  getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        endTime = getIntent().getStringExtra("endTime");
        initTopView();
        initView();
    }

}
