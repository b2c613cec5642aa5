/*
 * Builds a tabbed discussion screen for one course cell, with one ViewPager page per tab. The
 * newInstance factories put the course, class and cell ids in the arguments, plus an optional
 * status flag. onCreate reads them back, and the flag falls back to true when it is absent.
 * initTopView and initView then use the flag twice: false hides the toolbar, and for users whose
 * Constant.getRole() is not 1 it also swaps the four-tab set for a five-tab set that opens with a
 * face-to-face teaching page from the Zjy service.
 */
package com.rallevel.resourcecenter.app.zjy.discuss;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.app.zjy.discuss.cellbbslist.CellBBSListFragment;
import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;

public class ZjyCourseWareDiscussFragment extends BaseFragment {

    public static final String TAG = "ZjyCourseWareDiscussFragment";
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    //课程id
    private String mCourseOpenId;
    private String mOpenClassId;
    private String mCellId;
    /**
     * Starts true and is only overwritten in onCreate, so it is already settled by the time
     * initTopView and initView read it.
     */
    private boolean mShowToolbar=true;

    /**
     * Writes no "ykt_status" key, so onCreate's default of true applies: the toolbar is shown and
     * the four-tab layout is used.
     */
    public static ZjyCourseWareDiscussFragment newInstance(String courseOpenId, String openClassId, String cellId) {
        Bundle args = new Bundle();
        args.putString("ykt_course_open_id", courseOpenId);
        args.putString("ykt_open_class_id", openClassId);
        args.putString("ykt_cell_id", cellId);
        ZjyCourseWareDiscussFragment fragment = new ZjyCourseWareDiscussFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing false hides the toolbar and, for users whose role is not 1, adds the teaching tab in
     * front of the others.
     */
    public static ZjyCourseWareDiscussFragment newInstance(String courseOpenId, String openClassId, String cellId,boolean status) {
        Bundle args = new Bundle();
        args.putString("ykt_course_open_id", courseOpenId);
        args.putString("ykt_open_class_id", openClassId);
        args.putString("ykt_cell_id", cellId);
        args.putBoolean("ykt_status", status);
        ZjyCourseWareDiscussFragment fragment = new ZjyCourseWareDiscussFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // The title reads "Discussion area" and is set even when the toolbar is hidden just below.
        mToolbarTitle.setText("讨论区");
        if(!mShowToolbar){
            mToolbar.setVisibility(View.GONE);
        }


    }

    @Override
    public void initView() {

        FixPagerAdapter pagerAdapter = new FixPagerAdapter(getChildFragmentManager());

        ArrayList<Fragment> fragments;
        String titles[];
        // Sized for the four-tab case; the list simply grows when the five-tab branch adds a fifth
        // page.
        fragments = new ArrayList<>(4);
        // Role 1 always gets the same four tabs, whatever the status flag says.
        if (Constant.getRole() == 1) {
            titles = new String[]{"评价", "问答", "笔记", "纠错"};
            for (int i = 0; i < titles.length; i++) {
                // The type code is i+1, so the codes 1 to 4 line up with evaluation, Q&A, notes
                // and error report.
                fragments.add(CellBBSListFragment.newInstance(mCourseOpenId,mOpenClassId,mCellId,i+1));
            }
        }else {
            // The five titles are the default here; the branch below replaces them with four when
            // the toolbar is shown.
            titles = new String[]{"教学", "评价", "问答", "笔记", "纠错"};

            if(mShowToolbar){
                titles = new String[]{"评价", "问答", "笔记", "纠错"};
                for (int i = 0; i < titles.length; i++) {
                    fragments.add(CellBBSListFragment.newInstance(mCourseOpenId,mOpenClassId,mCellId,i+1));
                }
            }else {
                for (int i = 0; i < titles.length ; i++) {
                    // Position 0 takes the teaching page, and the loop index is not shifted
                    // afterwards. The "评价" tab at position 1 therefore gets type 1, the same code
                    // it has at position 0 in the four-tab layout.
                    if (i==0){
                        //添加面授教学Fragment
                        fragments.add(ServiceFactory.getInstance().getZjyService().newZjyFaceTeachFragment(mOpenClassId,mCourseOpenId));
                    }else {
                        fragments.add(CellBBSListFragment.newInstance(mCourseOpenId,mOpenClassId,mCellId,i));
                    }
                }
            }
        }



        // Fragments and titles must have the same length: four each in the first two branches,
        // five each in the last.
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        mViewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so that the tabs are built from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the ids stay null and mShowToolbar keeps its default of true.
        if (getArguments() != null) {
            mCourseOpenId = getArguments().getString("ykt_course_open_id");
            mOpenClassId = getArguments().getString("ykt_open_class_id");
            mCellId = getArguments().getString("ykt_cell_id");
            mShowToolbar=getArguments().getBoolean("ykt_status",true);
        }

    }

    @Override
    protected int setLayout() {
        // The layout must contain the tab_layout and view_pager ids that the fields above are
        // bound to.
        return R.layout.common_tab_layout_head;
    }
}
