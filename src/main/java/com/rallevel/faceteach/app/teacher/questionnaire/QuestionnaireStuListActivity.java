/*
 * Shows who has and has not taken part in a questionnaire as two fixed tabs. Each tab holds a
 * QuestionnaireStuListFragment: state 0 for students who have not submitted and state 1 for those
 * who have. Each fragment reports both group sizes back through getStuCount, and the counts are
 * written into the tab titles. onCreate reads the ids before initView, because the fragments'
 * arguments are built from them.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.rallevel.faceteach.R;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷参与统计：未参与与已参与的学生列表
 */

public class QuestionnaireStuListActivity extends BaseActivity implements QuestionnaireStuListFragment.IGetJoinCountCallback {

    private String courseOpenId;
    private String activityId;
    private String questionnaireId;
    private FixPagerAdapter mPagerAdapter;
    private TabLayout mTabLayout;

    @Override
    public void getStuCount(int joinCount, int unJoinCount) {
        // Tab 0 is the unsubmitted fragment, matching the order the fragments were added. For
        // example, joinCount 33 and unJoinCount 7 give "未参与( 7 )" and "已参与( 33 )". Both fragments
        // report the same pair, so the titles are simply rewritten.
        mTabLayout.getTabAt(0).setText("未参与( " + unJoinCount + " )");
        mTabLayout.getTabAt(1).setText("已参与( " + joinCount + " )");
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("问卷参与统计");
    }

    @Override
    public void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The fragments are kept in this list order, and the titles below must follow the same
        // order.
        mPagerAdapter = new FixPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>(2);

        // State 0 makes the fragment keep the unsubmitted list from each response.
        QuestionnaireStuListFragment unSubmitFrag = QuestionnaireStuListFragment.newInstance(courseOpenId, activityId, questionnaireId, 0);
        unSubmitFrag.setJoinCallback(this);
        fragments.add(unSubmitFrag);

        // State 1 makes the fragment keep the submitted list.
        QuestionnaireStuListFragment submitFrag = QuestionnaireStuListFragment.newInstance(courseOpenId, activityId, questionnaireId, 1);
        submitFrag.setJoinCallback(this);
        fragments.add(submitFrag);
        mPagerAdapter.setFragments(fragments);
        mPagerAdapter.setTitles(new String[]{"未参与", "已参与"});
        viewPager.setAdapter(mPagerAdapter);
        // The tabs are built from the adapter's titles, so getStuCount can later find tabs 0 and
        // 1.
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tab_layout_head);
        // These must be set before initView passes them to newInstance.
        courseOpenId = getIntent().getStringExtra("courseOpenId");
        activityId = getIntent().getStringExtra("activityId");
        questionnaireId = getIntent().getStringExtra("questionnaireId");
        initTopView();
        initView();
    }
}
