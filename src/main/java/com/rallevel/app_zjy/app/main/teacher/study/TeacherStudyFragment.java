/*
 * Hosts a teacher's study screen: a fixed TabLayout over a ViewPager with two pages, the
 * in-progress course list and today's classes. It sets the global role to 0 on creation, before
 * its views are built.
 */
package com.rallevel.app_zjy.app.main.teacher.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rallevel.app_zjy.app.classes.detail.faceteach.student.FaceTeachFragment;
import com.rallevel.app_zjy.app.main.student.LearnFragment;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherStudyFragment extends BaseFragment {
    public static final String TAG = "TeacherStudyFragment";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Returns a fragment with an empty argument Bundle, so later code can add arguments without a
     * null check.
     */
    public static TeacherStudyFragment newInstance() {
        TeacherStudyFragment studyFragment = new TeacherStudyFragment();
        Bundle args = new Bundle();
        studyFragment.setArguments(args);
        return studyFragment;
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.zjy_fragment_my_study;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so the role is set before initView builds the child fragments that may
        // read it.
        GlobalVariables.setRole(0);
    }

    @Override
    public void initView() {
        // The titles are matched to fragments by index, so this array and the fragments list below
        // must stay in the same order.
        String[] titles = new String[]{"在修课程", "今日课堂"};
        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>(titles.length);
        // The argument 0 is passed through to LearnFragment unchanged.
        fragments.add(LearnFragment.newInstance(0));
        fragments.add(FaceTeachFragment.newInstance());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        mViewPager.setAdapter(adapter);
        // Posting delays the indicator change to a later message on the UI thread, after
        // setupWithViewPager below has created the tabs it adjusts.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 55, 55));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
