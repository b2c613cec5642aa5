/*
 * Hosts the ongoing and archived class tabs for one course in a ViewPager with a fixed TabLayout.
 * onCreate reads the course id from the arguments before initView builds the tab fragments from
 * it.
 */
package com.rallevel.app_zjy.app.classes.mainlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class ClassesFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String mCourseOpenId;

    public static ClassesFragment newInstance(String courseOpenId) {
        Bundle args = new Bundle();
        ClassesFragment fragment = new ClassesFragment();
        args.putString("ykt_course_open_id", courseOpenId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.common_tab_layout;
    }

    @Override
    public void initView() {
        String[] titles = new String[]{"进行中", "已归档"};
        FixPagerAdapter pagerAdapter = new FixPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>(titles.length);
        // Tab i gets status i + 1, so the first tab asks for status 1 and the second for status 2,
        // which ClassFragment treats as archived.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ClassFragment.newInstance(mCourseOpenId, i + 1));
        }
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        // With the limit equal to the tab count, both list fragments stay alive, so swiping does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Adjusting the indicator in a posted task lets it run after the tabs have been laid out.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 55, 55));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            mCourseOpenId = args.getString("ykt_course_open_id");
        }
    }
}
