/*
 * Hosts the teacher's student-summary screen: it reads the class session passed in the launching
 * Intent, sets the toolbar title and hands the rest to StuEvaluationViewManager.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.os.Bundle;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

public class StuEvaluationActivity extends BaseActivity {


    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;

    private StuEvaluationViewManager viewManager;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("学生总结");
    }


    @Override
    public void initView() {
        viewManager = new StuEvaluationViewManager(this, mFaceInfo);

    }


    @Override
    public void onBackPressed() {

     // Back first closes the manager's bottom panel when it is visible, and finishes the activity
     // only once the panel is hidden.
     if (viewManager.getBottomState()!=View.VISIBLE){
        finish();
     }else {
         viewManager.bottomLayoutHide();
     }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView so the view manager is built with the session info; it is null if
        // the extra is absent.
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        setContentView(R.layout.faceteach_activity_stu_evaluation_tea);
        initTopView();
        initView();
    }

}
