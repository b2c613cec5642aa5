/*
 * Shows a finished test's results. onCreate reads the test info and course info from the intent,
 * then sets up the title bar and hands both objects to TestStatisticsViewManager. The title bar's
 * right button opens TestStatisticsActivity with the same two extras.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseActivity;

public class TestResultActivity extends BaseActivity {

    private BeanTestInfo testInfo;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;

    @Override
    public void initTopView() {
        super.initTopView();
        // testInfo must already be read from the intent, which onCreate does before calling this
        // method.
        mToolTitle.setText(testInfo.getTitle());
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("统计");
        mRightButton.setOnClickListener(v -> {
            Intent intent = new Intent(TestResultActivity.this, TestStatisticsActivity.class);
            intent.putExtra("BeanTestInfo", testInfo);
            intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
            TestResultActivity.this.startActivity(intent);
        });
    }

    @Override
    public void initView() {
        new TestStatisticsViewManager(this, testInfo, mFaceInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result_tea);
        // Both extras must be read before initTopView and initView, since both use them.
        testInfo = (BeanTestInfo) getIntent().getSerializableExtra("BeanTestInfo");
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        initTopView();
        initView();
    }
}
