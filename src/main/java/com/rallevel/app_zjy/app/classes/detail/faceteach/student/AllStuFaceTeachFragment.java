/*
 * Hosts the student face-teaching screen: a filter bar with class and course selectors above a
 * child container that holds either a filter picker or the session list. The child to show is
 * chosen by the string mResId, which is first read from the arguments and later changed by taps
 * and picks. findOrCreateFragment builds a new child for mResId and replaces the container's
 * content. Tapping a selector swaps in FilterListFragment for classes (type 1) or courses (type
 * 0); a pick there stores the chosen ids, updates the labels and swaps back to
 * AllFaceTeachListFragment with those ids. When the screen is opened from a class, the filter bar
 * is hidden.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.detail.faceteach.filterlist.FilterListFragment;
import com.seltavex.libraryframework.base.BaseFragment;

/**
 * 学生端 全部面授
 */
public class AllStuFaceTeachFragment extends BaseFragment {


    @BindView(R2.id.ll_select_class)
    TextView mllSelectClass;
    @BindView(R2.id.ll_select_course)
    TextView mllSelectCourse;
    @BindView(R2.id.ll_filter_layout)
    LinearLayout mLlFilterLayout;

    private String mCourseOpenId;
    private String mOpenClassId;
    /**
     * Key of the child to show, matched by createClassFragment against "FilterListFragment" or
     * AllFaceTeachListFragment.TAG.
     */
    public String mResId;

    private Fragment mFragment;
    public static final String TAG="AllFaceTeachListFragment";
    public static final String IS_FROM_CLASS="ykt_is_from_class";

    private boolean mFormClass=false;//默认从课程进入
    private int mFilterType;//过滤类型 0：课程 1：班级、

    public static AllStuFaceTeachFragment newInstance(boolean isFromClass, String courseOpenId, String id,String resId) {
        AllStuFaceTeachFragment fragment = new AllStuFaceTeachFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_FROM_CLASS, isFromClass);
        args.putString("ykt_course_open_id", courseOpenId);
        args.putString("ykt_open_class_id", id);
        args.putString("ykt_fragment_id", resId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mResId must be non-null, because a switch on a null String throws NullPointerException.
     */
    public Fragment createClassFragment(String resId){
        switch (resId){
            case "FilterListFragment":
                // mFilterType is read here, so a tap handler has to set it before calling
                // findOrCreateFragment.
                mFragment = FilterListFragment.newInstance(mFilterType, mCourseOpenId);
                ((FilterListFragment)mFragment).setOnClickListener((courseOpenId,openClassId,ykt_course_name,ykt_class_name)->{
                    // The ids are assigned before findOrCreateFragment, so the new list fragment
                    // receives the picked course and class.
                    mResId=AllFaceTeachListFragment.TAG;
                    mCourseOpenId=courseOpenId;
                    mOpenClassId=openClassId;
                    // An empty name leaves that label as it was.
                    if(!TextUtils.isEmpty(ykt_class_name))mllSelectClass.setText(ykt_class_name);
                    if(!TextUtils.isEmpty(ykt_course_name))mllSelectCourse.setText(ykt_course_name);
                    findOrCreateFragment();
                });
                break;
            case AllFaceTeachListFragment.TAG:
                mFragment = AllFaceTeachListFragment.newInstance(mOpenClassId, mCourseOpenId);
                break;
            // An unmatched key leaves mFragment as it was after the previous call.
            default:
        }
        return mFragment;
    }

    public void findOrCreateFragment(){
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // Each call builds a fresh child and replaces whatever the container held.
        beginTransaction.replace(R.id.fl_child_content, createClassFragment(mResId));
        beginTransaction.commit();
    }

    @Override
    public void initTopView(View parent) {
        super.initTopView(parent);
        mToolbarTitle.setText("课堂教学");
    }

    @Override
    public void initView() {
        if(mFormClass){
            mLlFilterLayout.setVisibility(View.GONE);
        }
        findOrCreateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the flag is missing, the current value stays false, which means entry from a
            // course.
            mFormClass=bundle.getBoolean(IS_FROM_CLASS,mFormClass);
            mCourseOpenId = bundle.getString("ykt_course_open_id");
            mOpenClassId =  bundle.getString("ykt_open_class_id");
            mResId = bundle.getString("ykt_fragment_id");
        }

    }

    @Override
    public int setLayout() {
        return R.layout.zjy_fragment_all_faceteach;
    }

    @OnClick({R2.id.lay_select_class, R2.id.lay_select_course})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.lay_select_class) {
            // Type 1 makes the picker list classes for the current course.
            mResId="FilterListFragment";
            mFilterType=1;
            findOrCreateFragment();
        } else if (id == R.id.lay_select_course) {
            mResId="FilterListFragment";
            mFilterType=0;
            // The class label is reset to all classes as soon as the course picker opens, before
            // any course is picked.
            mllSelectClass.setText("全部班级");
            findOrCreateFragment();
        }
    }
}
