/*
 * Shows all courses or all micro-courses in a child area that switches between a course list and a
 * filter list. Clicking the project or school row opens the filter list. Picking a filter stores
 * its id, updates that row's label and switches back to a course list built from both ids. mResId
 * decides which child createClassFragment builds, so it must name one of its cases before each
 * findOrCreateViewReplyFragment call.
 */
package com.rallevel.app_icve.app.maindetail.allcourse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveFilterBase;
import com.rallevel.app_icve.app.maindetail.allcourse.courselist.IcveAllCourseFragment;
import com.rallevel.app_icve.app.maindetail.allcourse.filterlist.IcveFilterFragment;
import com.rallevel.app_icve.app.maindetail.searchcourse.IcveSearchCourseFragment;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.ykt.R;

/**
 * 全部微课、课程
 */
public class MainAllCourseFragment extends BaseFragment {
    /**
     * 1 picks the courses title and any other value the micro-course title; it is also passed to
     * the course list and to search.
     */
    private int mCourseType;
    /**
     * Holds "IcveAllCourseFragment" or "IcveFilterFragment" to choose the child.
     */
    private String mResId;
    private Fragment mFragment;
    private int mFilterType;
    private BeanIcveFilterBase.BeanIcveFilter mBeanIcveFilter;
    /**
     * Null until a filter of that type is picked. Picking the other type keeps it, so project and
     * school filters apply together.
     */
    private String mProjectId;
    private String mSchoolId;
    @BindView(R.id.tv_project)
    TextView mTvProject;
    @BindView(R.id.tv_school_enterprise)
    TextView mTvSchoolEnterprise;

    public static MainAllCourseFragment newInstance(int courseType, String resId) {
        MainAllCourseFragment fragment = new MainAllCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ykt_course_type", courseType);
        bundle.putString("ykt_fragment_id", resId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MainAllCourseFragment newInstance(int courseType, String resId, BeanIcveFilterBase.BeanIcveFilter beanIcveFilter) {
        MainAllCourseFragment fragment = new MainAllCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ykt_course_type", courseType);
        bundle.putString("ykt_fragment_id", resId);
        // Stored under the same key onCreate reads back, so initView can preselect the filter.
        bundle.putParcelable(BeanIcveFilterBase.TAG, beanIcveFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbarTitle.setText(mCourseType == 1 ? "全部课程" : "全部微课");
        //搜索
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("搜索");
        // Search receives only the course type, not the chosen filters.
        mRightButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("ykt_course_type", mCourseType);
            startContainerActivity(IcveSearchCourseFragment.class.getCanonicalName(),bundle);
        });
    }

    @Override
    public void initView() {
        // Fills the matching id and label before the first child is built, so the first list
        // already uses the filter; a type other than "project" or "school" changes nothing.
        if (mBeanIcveFilter != null) {
            if ("project".equals(mBeanIcveFilter.getType())) {
                mProjectId = mBeanIcveFilter.getId();
                mTvProject.setText(mBeanIcveFilter.getProjectName());
            }
            if ("school".equals(mBeanIcveFilter.getType())) {
                mSchoolId = mBeanIcveFilter.getId();
                mTvSchoolEnterprise.setText(mBeanIcveFilter.getProjectName());
            }
        }
        findOrCreateViewReplyFragment();
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_icve.R.layout.icve_fragment_all_course;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (getArguments() != null) {
            mCourseType = data.getInt("ykt_course_type");
            mResId = data.getString("ykt_fragment_id");
            // Neither newInstance writes this key, so getInt returns 0, the mode the school row
            // uses.
            mFilterType = data.getInt("ykt_filter_type");
            mBeanIcveFilter = data.getParcelable(BeanIcveFilterBase.TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragment = null;
    }

    @OnClick({R.id.ll_select_project, R.id.ll_select_school_enterprise})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.rallevel.app_icve.R.id.ll_select_project) {
            mResId = "IcveFilterFragment";
            // The project row opens the filter list with type 1 and the school row with 0.
            mFilterType = 1;
            findOrCreateViewReplyFragment();
        } else if (id == com.rallevel.app_icve.R.id.ll_select_school_enterprise) {
            mResId = "IcveFilterFragment";
            mFilterType = 0;
            findOrCreateViewReplyFragment();
        }
    }

    /**
     * Always builds a new child and replaces whatever fills fl_child_content; commit schedules the
     * swap rather than running it at once.
     */
    public void findOrCreateViewReplyFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = createClassFragment(mResId);
        transaction.replace(com.rallevel.app_icve.R.id.fl_child_content, fragment);
        transaction.commit();
    }

    /**
     * Resets mFragment first, so a name matching neither case returns null instead of an earlier
     * child.
     */
    public Fragment createClassFragment(String resId) {
        mFragment = null;
        switch (resId) {
            case "IcveAllCourseFragment":
                mFragment = IcveAllCourseFragment.newInstance(mProjectId, mSchoolId, mCourseType);
                break;
            case "IcveFilterFragment":
                mFragment = IcveFilterFragment.newInstance(mFilterType);
                ((IcveFilterFragment) mFragment).setOnClickListener(beanIcveFilter -> {
                    mResId = "IcveAllCourseFragment";
                    mBeanIcveFilter = beanIcveFilter;
                    if (mBeanIcveFilter.getType().equals("project")) {
                        mProjectId = mBeanIcveFilter.getId();
                        mTvProject.setText(mBeanIcveFilter.getProjectName());
                    }
                    if (mBeanIcveFilter.getType().equals("school")) {
                        mSchoolId = mBeanIcveFilter.getId();
                        mTvSchoolEnterprise.setText(mBeanIcveFilter.getProjectName());
                    }
                    findOrCreateViewReplyFragment();
                });
                break;
        }
        return mFragment;
    }

}
