/*
 * Shows one course cell as four swipeable tabbed pages. newInstance stores the course-open id and
 * the cell id as arguments, and onCreate reads them back into fields. initView copies both ids
 * into a separate Bundle for each page, adds an "index" value, and gives the pages to a
 * FixPagerAdapter together with the title array. The indexes 2, 1, 3, 4 match the dType numbering
 * documented in AddCellCommentFragment. The first, third and fourth pages are CellCommentFragment;
 * the second is CellInterLocutionFragment.
 */
package com.rallevel.app_mooc.app.course.directorydetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.app.course.directorydetail.comment.CellCommentFragment;
import com.rallevel.app_mooc.app.course.directorydetail.interlocution.CellInterLocutionFragment;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DirectoryDetailFragment extends BaseFragment {
    public static final String TAG = "DirectoryDetailFragment";

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String mCellId;
    private String mCourseOpenId;

    /**
     * The keys written here must match the ones onCreate reads. Any renamed key would leave the
     * matching field null.
     */
    public static DirectoryDetailFragment newInstance(String courseOpenId, String cellId) {
        DirectoryDetailFragment fragment = new DirectoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id", courseOpenId);
        bundle.putString("ykt_cell_id", cellId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments both ids stay null, and initView then puts those nulls into every
        // child page's Bundle.
        if (bundle != null) {
            mCellId = bundle.getString("ykt_cell_id");
            mCourseOpenId = bundle.getString("ykt_course_open_id");
        }
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("课件");
    }

    @Override
    protected int setLayout() {
        return R.layout.common_tab_layout_head;
    }

    @Override
    public void initView() {
        // List order must match the titles array: position 0 gets the first title, and so on
        // through position 3.
        List<Fragment> fragmentList = new ArrayList<>(4);
        String[] titles = new String[]{"评价", "问答", "笔记", "反馈"};
        // Each page gets a fresh Bundle so its own index value stays separate from the other
        // pages'.
        Bundle bundleCommon = new Bundle();
        bundleCommon.putString("ykt_cell_id", mCellId);
        bundleCommon.putString("ykt_course_open_id", mCourseOpenId);
        // The first page carries index 2, not 1. The second page below carries index 1.
        bundleCommon.putInt("index", 2);
        fragmentList.add(CellCommentFragment.newInstance(bundleCommon));

        Bundle bundleInter = new Bundle();
        bundleInter.putString("ykt_cell_id", mCellId);
        bundleInter.putString("ykt_course_open_id", mCourseOpenId);
        bundleInter.putInt("index", 1);
        fragmentList.add(CellInterLocutionFragment.newInstance(bundleInter));

        Bundle bundleNote = new Bundle();
        bundleNote.putString("ykt_cell_id", mCellId);
        bundleNote.putString("ykt_course_open_id", mCourseOpenId);
        bundleNote.putInt("index", 3);
        fragmentList.add(CellCommentFragment.newInstance(bundleNote));

        Bundle bundleFeedback = new Bundle();
        bundleFeedback.putString("ykt_cell_id", mCellId);
        bundleFeedback.putString("ykt_course_open_id", mCourseOpenId);
        bundleFeedback.putInt("index", 4);
        fragmentList.add(CellCommentFragment.newInstance(bundleFeedback));
        // Child fragment manager, so the pages are owned by this fragment rather than by the
        // activity.
        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragmentList);
        adapter.setTitles(titles);
        mViewPager.setAdapter(adapter);

        // Because of post, the indicator is styled after initView returns, which is after
        // setupWithViewPager and setTabMode below have run.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 60, 60));

        mTabLayout.setupWithViewPager(mViewPager);

        // Fixed mode shares the bar's width among all four tabs instead of letting the row scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
