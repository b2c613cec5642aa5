/*
 * Hosts a teacher-side screen with a filter bar above a child area, and switches that area between
 * a lesson list and a filter picker. onCreate copies the course id, the class id and the name of
 * the first child from the arguments, and initView then shows that child, hiding the filter bar
 * when the screen is opened from a class. Tapping the class or course selector sets mResId to the
 * picker and sets a filter type. The picker's callback stores the chosen ids, updates the labels
 * and sets mResId back to the list. mResId, mCourseOpenId and mOpenClassId are shared by these
 * steps and must be set before findOrCreateFragment runs, since it reads them.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.detail.faceteach.filterlist.FilterListFragment;
import com.seltavex.libraryframework.base.BaseFragment;

/**
 * 教师端面授教学，由课程过滤界面和列表界面组成
 */
public class AllFaceTeachFragment extends BaseFragment {


    public static final String TAG = "AllFaceTeachListFragment";
    /**
     * Bundle key for the flag that hides the filter bar; onCreate reads it back with the same key.
     */
    public static final String IS_FROM_CLASS = "ykt_is_from_class";

    /**
     * Name of the child to show next, either "AllFaceTeachListFragment" or "FilterListFragment";
     * createClassFragment switches on it.
     */
    public String mResId;
    @BindView(R2.id.float_button)
    FloatingActionButton floatButton;
    @BindView(R2.id.ll_select_class)
    TextView mllSelectClass;
    @BindView(R2.id.ll_select_course)
    TextView mllSelectCourse;
    @BindView(R2.id.ll_filter_layout)
    LinearLayout mLlFilterLayout;

    /**
     * When true, initView hides the filter bar, so the screen shows only the list it was opened
     * with.
     */
    private boolean mFormClass = false;
    /**
     * Passed to FilterListFragment: 1 when the class selector was tapped, 0 when the course
     * selector was tapped.
     */
    private int mFilterType;
    private Fragment mFragment;
    private String mCourseOpenId;
    private String mOpenClassId;

    public static AllFaceTeachFragment newInstance(boolean isFromClass,
                                                   String openCourseId, String openClassId,
                                                   String resId) {
        AllFaceTeachFragment fragment = new AllFaceTeachFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROM_CLASS, isFromClass);
        bundle.putString("ykt_course_open_id", openCourseId);
        bundle.putString("ykt_open_class_id", openClassId);
        bundle.putString("ykt_fragment_id", resId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The filter bar itself is bound here but matches no branch below, so a tap on it changes
     * nothing.
     */
    @OnClick({R2.id.lay_select_class, R2.id.lay_select_course, R2.id.ll_filter_layout, R2.id.float_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.lay_select_class) {
            mResId = "FilterListFragment";
            mFilterType = 1;
            findOrCreateFragment();
        } else if (id == R.id.lay_select_course) {
            mResId = "FilterListFragment";
            mFilterType = 0;
            // Picking a course resets the class label to its all-classes text before the picker
            // opens.
            mllSelectClass.setText("全部班级");
            findOrCreateFragment();
        } else if (id == R.id.float_button) {
            ARouter.getInstance().build("/faceteach/AddFaceTeachActivity").navigation();
        }
    }

    /**
     * Builds a new child for resId and keeps it in mFragment; an unknown name leaves mFragment as
     * it was. resId must not be null, since a switch on a null String throws NullPointerException.
     */
    public Fragment createClassFragment(String resId) {
        switch (resId) {
            case "AllFaceTeachListFragment":
                mFragment = AllFaceTeachListFragment.newInstance(mOpenClassId, mCourseOpenId);
                break;
            case "FilterListFragment":
                mFragment = FilterListFragment.newInstance(mFilterType, mCourseOpenId);
                ((FilterListFragment) mFragment).setOnClickListener(new FilterListFragment.OnFilterClickListener() {
                    @Override
                    public void onFilterChange(String courseOpenId, String openClassId, String courseName, String className) {
                        mResId = "AllFaceTeachListFragment";
                        mCourseOpenId = courseOpenId;
                        mOpenClassId = openClassId;
                        // An empty name leaves the current label as it is.
                        if (!TextUtils.isEmpty(className)) {
                            mllSelectClass.setText(className);
                        }
                        if (!TextUtils.isEmpty(courseName)) {
                            mllSelectCourse.setText(courseName);
                        }

                        findOrCreateFragment();

                    }
                });
                break;
            default:
                break;
        }
        return mFragment;

    }

    /**
     * Always builds a new child rather than looking one up, and puts it in place of whatever
     * fl_child_content holds.
     */
    public void findOrCreateFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = createClassFragment(mResId);
        transaction.replace(R.id.fl_child_content, fragment);
        transaction.commit();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("课堂教学");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFormClass = bundle.getBoolean(IS_FROM_CLASS, mFormClass);
            mCourseOpenId = bundle.getString("ykt_course_open_id");
            mOpenClassId = bundle.getString("ykt_open_class_id");
            mResId = bundle.getString("ykt_fragment_id");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.zjy_fragment_all_faceteach;
    }

    @Override
    public void initView() {
        // Opening from a class already fixes the class, so the filter bar is hidden.
        if (mFormClass) {
            mLlFilterLayout.setVisibility(View.GONE);
        }
        findOrCreateFragment();
    }

}
