/*
 * Screen titled "学生表现" that reads the session info from the launching intent and hands it to
 * StuPerformanceViewManager, which builds the content.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

public class StuPerformanceActivity extends BaseActivity {

    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private StuPerformanceViewManager m_stuPerformanceViewManager;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.faceteach_activity_stu_performance_tea );
        // The session info must be read before initView, because initView passes it to the view
        // manager's constructor.
        mFaceInfo = getIntent( ).getParcelableExtra( BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG );
        initTopView( );
        initView( );
    }

    @Override
    public void initTopView() {
        super.initTopView( );
        mToolTitle.setText( "学生表现" );
    }

    @Override
    public void initView() {
        m_stuPerformanceViewManager = new StuPerformanceViewManager( this, mFaceInfo );
    }
}
