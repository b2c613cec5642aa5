package com.rallevel.faceteach.app.teacher.discuss.discussstulist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.discuss.discussstulistdetail.JoinDiscussStuListDetailFragment;
import com.rallevel.faceteach.app.teacher.discuss.discussstulistdetail.UnJoinDiscussStuListDetailFragment;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscussStuListFragment extends BaseFragment implements JoinDiscussStuListDetailFragment.iRefresh, UnJoinDiscussStuListDetailFragment.iRefresh {
    public static final String TAG = "DiscussStuListFragment";
    public static final String JOIN = "ykt_join";
    public static final String UN_JOIN = "ykt_un_join";
    @BindView(R.id.view_pager)
    ViewPager mFragmentViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabFaceLayout;
    private String mDiscussId;

    public static DiscussStuListFragment newInstance(String id){
        DiscussStuListFragment fragment = new DiscussStuListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_discuss_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("讨论参与统计");
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>(2);
        String[] title = {"已参与", "未参与"};
        JoinDiscussStuListDetailFragment joinDiscussStuListDetailFragment = JoinDiscussStuListDetailFragment.newInstance(mDiscussId);
        UnJoinDiscussStuListDetailFragment unJoinDiscussStuListDetailFragment = UnJoinDiscussStuListDetailFragment.newInstance(mDiscussId);
        joinDiscussStuListDetailFragment.setiRefresh(this);
        unJoinDiscussStuListDetailFragment.setiRefresh(this);
        fragments.add(joinDiscussStuListDetailFragment);
        fragments.add(unJoinDiscussStuListDetailFragment);
        FixPagerAdapter fixPagerAdapter = new FixPagerAdapter(getChildFragmentManager());
        fixPagerAdapter.setFragments(fragments);
        fixPagerAdapter.setTitles(title);
        mFragmentViewPager.setAdapter(fixPagerAdapter);
        mTabFaceLayout.setupWithViewPager(mFragmentViewPager);
        mTabFaceLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDiscussId = bundle.getString("ykt_discuss_id");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.common_tab_layout_head;
    }

    @Override
    public void onJoinRefresh(int size) {
        TabLayout.Tab tab = mTabFaceLayout.getTabAt(0);
        tab.setText("已参与"+"("+size+")");
    }

    @Override
    public void onUnJoinRefresh(int size) {
        TabLayout.Tab tab = mTabFaceLayout.getTabAt(1);
        tab.setText("未参与"+"("+size+")");
    }
}
