/*
 * Hosts four child fragments for one course cell, titled 评价, 问答, 笔记 and 反馈, behind a fixed-mode
 * TabLayout linked to a ViewPager. newInstance stores the course-open id and cell id as arguments,
 * and onCreate copies them into fields. initView then builds one Bundle per tab, carrying both ids
 * and an index, and asks the Mooc service to create each child. Three children come from
 * newCellCommentFragment and one from newCellInterLocutionFragment, and the index is what sets
 * them apart. initView depends on onCreate having run first; otherwise every bundle carries null
 * ids.
 */
package com.rallevel.resourcecenter.app.mooc.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;

public class MoocCourseWareDiscussFragment extends BaseFragment {
    public static final String TAG = "MoocCourseWareDiscussFragment";

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;

    private String mCourseOpenId;
    private String mCellId;

    /**
     * The argument keys must match the ones onCreate reads, or the ids arrive as null.
     */
    public static MoocCourseWareDiscussFragment newInstance(String courseOpenId, String cellId) {
        Bundle args = new Bundle();
        args.putString("ykt_course_open_id", courseOpenId);
        args.putString("ykt_cell_id", cellId);
        MoocCourseWareDiscussFragment fragment = new MoocCourseWareDiscussFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.common_tab_layout;
    }

    @Override
    public void initView() {
        // Titles pair with fragments by position, so this order must follow the add order below.
        // The index values are not tab positions: comments get 2, Q&A 1, notes 3 and feedback 4.
        String[] titles = new String[]{"评价", "问答", "笔记", "反馈"};
        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        ArrayList<Fragment> fragments = new ArrayList<>(4);

        // Each child gets its own freshly built Bundle, so no two children share one index value.
        Bundle bundle = new Bundle();
        bundle.putString("ykt_cell_id", mCellId);
        bundle.putString("ykt_course_open_id", mCourseOpenId);
        bundle.putInt("index", 2);
        fragments.add(ServiceFactory.getInstance().getMoocService().newCellCommentFragment(bundle));

        bundle = new Bundle();
        bundle.putString("ykt_cell_id", mCellId);
        bundle.putString("ykt_course_open_id", mCourseOpenId);
        bundle.putInt("index", 1);
        // This is the only tab built by the inter-locution factory; the other three use the
        // comment factory with different indexes.
        fragments.add(ServiceFactory.getInstance().getMoocService().newCellInterLocutionFragment(bundle));

        bundle = new Bundle();
        bundle.putString("ykt_cell_id", mCellId);
        bundle.putString("ykt_course_open_id", mCourseOpenId);
        bundle.putInt("index", 3);
        fragments.add(ServiceFactory.getInstance().getMoocService().newCellCommentFragment(bundle));

        bundle = new Bundle();
        bundle.putString("ykt_cell_id", mCellId);
        bundle.putString("ykt_course_open_id", mCourseOpenId);
        bundle.putInt("index", 4);
        fragments.add(ServiceFactory.getInstance().getMoocService().newCellCommentFragment(bundle));
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode keeps all four tabs visible at once instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null and are passed on as null to every child.
        if (getArguments() != null) {
            mCourseOpenId = getArguments().getString("ykt_course_open_id");
            mCellId = getArguments().getString("ykt_cell_id");
        }

    }
}
