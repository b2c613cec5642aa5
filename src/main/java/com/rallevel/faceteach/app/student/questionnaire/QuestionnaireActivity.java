/*
 * Shows a student's questionnaire screen: it takes the class-activity bean passed in the launching
 * Intent, titles the toolbar with it, and hands it to ViewManagerQuestionnaire, which builds the
 * rest of the screen.
 */
package com.rallevel.faceteach.app.student.questionnaire;

import android.content.Intent;
import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.seltavex.libraryframework.base.BaseActivity;

public class QuestionnaireActivity extends BaseActivity {


    private ViewManagerQuestionnaire mViewManager;
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;

    @Override
    public void initTopView() {
        super.initTopView();
        // Reads the bean set in onCreate, so the Intent must carry that extra and this must run
        // after it is read.
        mToolTitle.setText(mBeanStuClassActivity.getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mBeanStuClassActivity = intent.getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        setContentView(R.layout.activity_questionnaire_stu);
        initTopView();
        initView();
    }

    @Override
    public void initView() {
        mViewManager = new ViewManagerQuestionnaire(this, mBeanStuClassActivity);
    }
}
