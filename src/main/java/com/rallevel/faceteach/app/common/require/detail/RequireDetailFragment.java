/*
 * Shows two tabs over a ViewPager, each a RequireStuFragment for the same requirement: students
 * who have viewed it and students who have not. onCreate copies the class, session and requirement
 * ids from the arguments into fields, and initView passes those fields to both page fragments. If
 * no arguments were supplied, the pages receive null ids.
 */
package com.rallevel.faceteach.app.common.require.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RequireDetailFragment extends BaseFragment {
    private String mOpenClassId;
    private String mFaceTeachId;
    private String mRequireId;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int setLayout() {
        return R.layout.common_tab_layout_head;
    }

    @Override
    public void initView() {
        // The titles are in the same order as the fragments below, so tab 0 pairs with type 0 and
        // tab 1 with type 1.
        String[] titles = {"已看", "未看"};
        FixPagerAdapter mAdapter = new FixPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>(titles.length);
        // 0: students who have viewed, 1: students who have not
        fragments.add(RequireStuFragment.newInstance(mOpenClassId, mFaceTeachId, mRequireId, 0));
        fragments.add(RequireStuFragment.newInstance(mOpenClassId, mFaceTeachId, mRequireId, 1));
        mAdapter.setFragments(fragments);
        mAdapter.setTitles(titles);
        mViewPager.setAdapter(mAdapter);
        // The indicator change is posted so it runs after the tab layout has been laid out, not
        // during initView.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 55, 55));
        // Builds the tabs from the adapter's titles. This is why setTitles must be called before
        // the adapter is attached.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("学生查看详情");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id fields stay null.
        if (getArguments() != null) {
            mOpenClassId = getArguments().getString("ykt_open_class_id");
            mFaceTeachId = getArguments().getString("ykt_teach_id");
            mRequireId = getArguments().getString("ykt_id");
        }
    }
}
