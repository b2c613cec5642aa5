/*
 * Builds the student home screen: two tabs over a pager, holding a LearnFragment and a
 * FaceTeachFragment, plus a scan button that opens a scan screen through the router.
 */
package com.rallevel.app_zjy.app.main.student;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.detail.faceteach.student.FaceTeachFragment;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ZjyStuFragment extends BaseFragment {
    public static final String TAG = ZjyStuFragment.class.getSimpleName();
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    public static ZjyStuFragment newInstance() {
        ZjyStuFragment fragment = new ZjyStuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_stu_home;
    }

    @Override
    public void initView() {
        String[] titles = new String[]{"在修课程", "今日课堂"};
        FixPagerAdapter pagerAdapter = new FixPagerAdapter(getChildFragmentManager());
        // Fragments are added in the same order as the titles, so index 0 goes with the first
        // title and index 1 with the second.
        List<Fragment> fragments = new ArrayList<>(titles.length);
        // Pass flag 0 is the value for which LearnFragment opens class details when a row is
        // tapped.
        fragments.add(LearnFragment.newInstance(0));
        fragments.add(FaceTeachFragment.newInstance());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Posting moves the indicator call to a later turn of the UI thread, after this setup has
        // returned.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout,
                55, 55));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @OnClick(R2.id.zjy_scan)
    public void onViewClicked(View view) {
        // The id check stops other views routed here from navigating; only the scan view opens the
        // scan screen, with type scan and status 3.
        if (view.getId() == R.id.zjy_scan) {
            ARouter.getInstance().build("/screen_center/ScreenMainActivity").withString("ykt_data_type", "scan").withInt("ykt_status", 3).navigation();
        }
    }
}
