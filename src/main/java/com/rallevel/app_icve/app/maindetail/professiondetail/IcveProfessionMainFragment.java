/*
 * Hosts two tabs over one profession id, each an IcveProfessionDetailFragment for that same id:
 * the first tab uses course type 1 and the second uses course type 2. onCreate reads the
 * profession name and id from the arguments, and the name becomes the toolbar title.
 */
package com.rallevel.app_icve.app.maindetail.professiondetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class IcveProfessionMainFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String mProfessionName, mProfessionId;

    @Override
    public int setLayout() {
        return com.rallevel.app_icve.R.layout.common_tab_layout_head;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText(mProfessionName);
    }

    @Override
    public void initView() {

        List<Fragment> list = new ArrayList<>(2);
        // Titles pair with the fragments by index, so both must keep the same order and length.
        String[] mTitles = {"课程", "微课"};
        list.add(IcveProfessionDetailFragment.newInstance(mProfessionId, 1));
        list.add(IcveProfessionDetailFragment.newInstance(mProfessionId, 2));
        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        adapter.setFragments(list);
        adapter.setTitles(mTitles);
        mViewPager.setAdapter(adapter);
        // The call is posted to the tab layout's message queue, so the indicator change runs after
        // this method returns rather than during it.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 60, 60));
        // Tabs are built from the pager's adapter, so the adapter must be set before this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mProfessionName = bundle.getString("ykt_cell_name");
            mProfessionId = bundle.getString("ykt_id");
        }

    }
}
