/*
 * Shows one lesson as three tabs, each a LessonTeachFragment for phase code 1, 2 or 3, and opens
 * on the tab that matches the lesson's state. The lesson bean and a toolbar flag arrive as
 * fragment arguments through newInstance and are read in onCreate. initTopView and initView then
 * rely on mBeanStuFaceTeach already being set. The toolbar's right button opens a route that
 * carries the lesson as JSON.
 */
package com.rallevel.faceteach.app.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.bean.BeanStuFaceTeachBase;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LessonTeachBaseFragment extends BaseFragment {

    public static final String TAG = "LessonTeachBaseFragment";
    private BeanStuFaceTeachBase.BeanStuFaceTeach mBeanStuFaceTeach;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    /**
     * Stores the bean under its TAG key and the toolbar flag under "ykt_status"; onCreate must
     * read them back with the same keys.
     */
    public static LessonTeachBaseFragment newInstance(BeanStuFaceTeachBase.BeanStuFaceTeach beanStuFaceTeach, boolean showTopView) {
        LessonTeachBaseFragment lessonTeachBaseFragment = new LessonTeachBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanStuFaceTeachBase.BeanStuFaceTeach.TAG, beanStuFaceTeach);
        bundle.putBoolean("ykt_status", showTopView);
        lessonTeachBaseFragment.setArguments(bundle);
        return lessonTeachBaseFragment;
    }

    /**
     * Leaves "ykt_status" unset, so onCreate falls back to true and the toolbar stays visible.
     */
    public static LessonTeachBaseFragment newInstance(BeanStuFaceTeachBase.BeanStuFaceTeach beanStuFaceTeach) {
        LessonTeachBaseFragment lessonTeachBaseFragment = new LessonTeachBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanStuFaceTeachBase.BeanStuFaceTeach.TAG, beanStuFaceTeach);
        lessonTeachBaseFragment.setArguments(bundle);
        return lessonTeachBaseFragment;
    }

    /**
     * Defaults to true and keeps that value if the fragment has no arguments at all.
     */
    private boolean mShowTopView = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the bean stays null, and initTopView and initView would throw
        // NullPointerException when they call its getters.
        Bundle arguments = getArguments();
        if (getArguments() != null) {
            mBeanStuFaceTeach = arguments.getParcelable(BeanStuFaceTeachBase.BeanStuFaceTeach.TAG);
            mShowTopView = arguments.getBoolean("ykt_status", true);
        }
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText(mBeanStuFaceTeach.getTitle());
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("课堂管控");
        // Serializes the whole bean with Gson when the button is clicked, so the target receives
        // its field values at that moment as a JSON string under "StuFaceTeach".
        mRightButton.setOnClickListener(v -> ARouter.getInstance().build("/screen_center/ClassRoomActivity")
                .withString("StuFaceTeach", new Gson().toJson(mBeanStuFaceTeach))
                .navigation());
        // The title and button are set before the toolbar is hidden, so they stay configured but
        // are not shown while the toolbar is GONE.
        if (!mShowTopView) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.common_tab_layout_head;
    }

    @Override
    public void initView() {
        List<Fragment> list = new ArrayList<>(2);
        // The titles pair with the three fragments by position: phase 1 is "课前", 2 is "课中" and 3
        // is "课后".
        String[] titles = {"课前", "课中", "课后"};

        list.add(LessonTeachFragment.newInstance(1, mBeanStuFaceTeach));
        list.add(LessonTeachFragment.newInstance(2, mBeanStuFaceTeach));
        list.add(LessonTeachFragment.newInstance(3, mBeanStuFaceTeach));
        FixPagerAdapter fixPagerAdapter = new FixPagerAdapter(getChildFragmentManager());
        fixPagerAdapter.setFragments(list);
        fixPagerAdapter.setTitles(titles);
        mViewPager.setAdapter(fixPagerAdapter);
        // Posted so the indicator adjustment runs after the current pass, by which time
        // setupWithViewPager below has created the tabs.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 40, 40));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Maps states 1 to 3 onto page indexes 0 to 2, so state 2 opens the "课中" page. Any other
        // state leaves the ViewPager on its initial page 0.
        switch (mBeanStuFaceTeach.getState()) {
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
}
