/*
 * Shows all of a teacher's courses in two tabs, created and joined, each a TeaCourseFragment whose
 * flag picks which list it loads. initView builds the pages and titles in matching order and hands
 * them to a FixPagerAdapter. It then links the tab strip to the pager.
 */
package com.rallevel.app_zjy.app.main.teacher.couse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class AllCourseContainerFragment extends BaseFragment {
    public static final String TAG = "AllCourseContainerFragment";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public static AllCourseContainerFragment newInstance() {
        Bundle args = new Bundle();
        AllCourseContainerFragment fragment = new AllCourseContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // mToolbarTitle is inherited from BaseFragment and is set after super.initTopView runs.
        mToolbarTitle.setText("全部课程");
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>(2);
        String[] titles = {"我创建", "我加入"};
        // true loads the created list (collect type 1) and false loads the joined list (collect
        // type 2), as mapped in TeaCourseFragment.setCurrentPage.
        fragments.add(TeaCourseFragment.newInstance(true));
        fragments.add(TeaCourseFragment.newInstance(false));
        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 50, 50));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected int setLayout() {
        return R.layout.common_tab_layout_head;
    }
}
