/*
 * Hosts the per-question test analysis. onCreate sets the layout, then initTopView sets the title
 * and the answer-details button, then initView builds a TestStatisticsDetailViewManager from the
 * Intent's test, statistics, session and starting position. The page buttons and the back key
 * forward fixed commands to ScreenManager. The answer-details button reads the question id and
 * type from the view manager only when clicked, so it can open details only once a question has
 * loaded.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestStatistics;
import com.rallevel.faceteach.app.teacher.test.testoptionstatics.TestOptionStaticsActivity;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.base.BaseActivity;

public class TestStatisticsDetailActivity extends BaseActivity {
    private BeanTestInfo testInfo;
    private TestStatisticsDetailViewManager mViewManager;
    private BeanTestStatistics statistics;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;

    /**
     * Command strings that upPage and downPage pass to ScreenManager.upOrDown.
     */
    private static String PAGE_UP = "pageUp";
    private static String PAGE_DOWN = "pageDown";
    /**
     * Public, with a single View parameter: the signature Android requires for a handler named in
     * a layout's onClick attribute.
     */
    public void downPage(View view) {
        ScreenManager.upOrDown(PAGE_DOWN);
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("测验详细分析");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("答题详情");
        final TestStatisticsDetailActivity activity = TestStatisticsDetailActivity.this;
        // The lambda reads mViewManager at click time, not now; the field is assigned in initView,
        // which onCreate calls right after this method.
        mRightButton.setOnClickListener(v -> {
            // A type of -1 means no question statistics have loaded yet, so the user is asked to
            // try again later instead of the details screen opening.
            if (mViewManager.getQuestionType() != -1) {
                Intent intent = new Intent(activity, TestOptionStaticsActivity.class);
                intent.putExtra("ykt_teach_id", mFaceInfo.getId());
                intent.putExtra("ykt_id", testInfo.getId());
                intent.putExtra("ykt_course_open_id", mFaceInfo.getCourseOpenId());
                intent.putExtra("QUESTION_ID", mViewManager.getQuestionId());
                intent.putExtra("QUESTION_TYPE", mViewManager.getQuestionType());
                startActivity(intent);
            }else{
                activity.showToast("请稍后再试");
            }
        });
    }

    @Override
    public void initView() {
        testInfo = (BeanTestInfo) getIntent().getSerializableExtra("BeanTestInfo");
        statistics = (BeanTestStatistics) getIntent().getSerializableExtra("BeanTestStatistics");
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        // position is the 1-based index of the question shown first; the view manager subtracts
        // one when it looks the question up in the list.
        int action = getIntent().getIntExtra("position", 0);
        mViewManager = new TestStatisticsDetailViewManager(this, testInfo, statistics.getClassTestQuestionList(), action, mFaceInfo);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ScreenManager call comes after the default back handling has already begun finishing
        // the activity.
        ScreenManager.singleExamStatisticsBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_statistics_tea);

        initTopView();
        initView();
    }

    public void upPage(View view) {
        ScreenManager.upOrDown(PAGE_UP);
    }
}
