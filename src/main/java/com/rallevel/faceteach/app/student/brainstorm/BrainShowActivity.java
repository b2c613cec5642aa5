/*
 * Shows one student's brainstorm reply on its own screen. onCreate inflates the layout, reads the
 * reply passed under the "BrainStormStuList" extra, sets the toolbar title, and then hands the
 * reply to BrainShowViewManager, which fills the views.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.seltavex.libraryframework.base.BaseActivity;

public class BrainShowActivity extends BaseActivity {

    private BrainStormStuList mBeanBrainStormStu;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("头脑风暴");
    }

    @Override
    public void initView() {
        new BrainShowViewManager(BrainShowActivity.this, mBeanBrainStormStu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_headstorm_stu);
        // The reply must be read before initView, because the view manager reads it in its
        // constructor.
        mBeanBrainStormStu = (BrainStormStuList) getIntent().getSerializableExtra("BrainStormStuList");
        initTopView();
        initView();
    }
}
