/*
 * Teacher home container that pairs a tab strip with a pager holding ZjyTeacherFragment and
 * TeacherStudyFragment. Two header buttons open the same routed screen in different modes.
 * initView resets the global role to 0 before building the pages, then links the tabs to the
 * pager.
 */
package com.rallevel.app_zjy.app.main.teacher;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.app_zjy.app.main.teacher.sapce.ZjyTeacherFragment;
import com.rallevel.app_zjy.app.main.teacher.study.TeacherStudyFragment;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherContainerFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public static TeacherContainerFragment newInstance() {
        Bundle args = new Bundle();
        TeacherContainerFragment fragment = new TeacherContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_home_container;
    }

    @Override
    public void initView() {
        // The role is set to 0 whenever this view is built; TeaCourseFragment.onResume also writes
        // 0 when Constant.getRole() returns 1.
        GlobalVariables.setRole(0);
        // Titles are matched to the fragment list by index, so both must keep the same length and
        // order.
        String[] title = {"教师空间", "我的学习"};
        // Posted to run on a later pass of the UI message queue, after the current setup finishes.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 10, 10));
        List<Fragment> list = new ArrayList<>();
        list.add(ZjyTeacherFragment.newInstance());
        list.add(TeacherStudyFragment.newInstance());
        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        adapter.setFragments(list);
        adapter.setTitles(title);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick({R.id.zjy_screen, R.id.zjy_scan})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.zjy_screen) {
            ARouter.getInstance().build("/screen_center/ScreenMainActivity").withString("ykt_data_type", "screen").navigation();
        } else if (view.getId() == R.id.zjy_scan) {
            // Scan mode also passes ykt_status 0, while screen mode sends no status.
            ARouter.getInstance().build("/screen_center/ScreenMainActivity").withString("ykt_data_type", "scan").withInt("ykt_status", 0).navigation();
        }
    }
}
