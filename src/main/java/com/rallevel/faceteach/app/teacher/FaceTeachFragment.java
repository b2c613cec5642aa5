/*
 * Shows one lesson as three tabbed phases, each a child fragment built from the same lesson
 * object. newInstance stores the lesson in the arguments, and onCreate reads it back into
 * mFaceTeach. The view setup then builds the pager, picks the opening tab from the lesson state
 * and sets the toolbar title. The lesson must therefore be present before the view is created.
 */
package com.rallevel.faceteach.app.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FaceTeachFragment extends BaseFragment {


    /**
     * Read from the arguments in onCreate and stays null without them; initFragmentView and
     * initTopView read it directly, so newInstance must be given a lesson.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceTeach;

    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    /**
     * Titles and fragments are matched by position: tab 0 is BeforeLessonFragment, tab 1
     * InLessonFragment and tab 2 AfterLessonFragment. The child fragment manager keeps the pages
     * owned by this fragment.
     */
    private void initFragmentView() {
        String[] strings = new String[]{"课前", "课中", "课后"};
        FixPagerAdapter pagerAdapter = new FixPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>(strings.length);
        fragments.add(BeforeLessonFragment.newInstance(mFaceTeach));
        fragments.add(InLessonFragment.newInstance(mFaceTeach));
        fragments.add(AfterLessonFragment.newInstance(mFaceTeach));
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(strings);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Posted so that the indicator change runs after the tabs set up above have been laid out.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 40, 40));
        // Maps the lesson state to the opening tab; for example, state 2 selects index 1, the
        // InLessonFragment page. Any value outside 1 to 3 leaves the pager on its first tab.
        switch (mFaceTeach.getState()) {
            case 1:
                mViewPager.setCurrentItem(0);
                break;
            case 2:
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    public static FaceTeachFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceTeach) {
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceTeach);
        FaceTeachFragment fragment = new FaceTeachFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.common_tab_layout_head;
    }

    @Override
    public void initView() {

        initFragmentView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFaceTeach = (BeanZjyFaceTeachBase.BeanZjyFaceTeach) getArguments()
                    .getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);

        }
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText(mFaceTeach.getTitle());
    }
}
