/*
 * Shows one exam's marking screen: a toolbar titled with the exam, and tabs that each hold an
 * InfoListFragment for one student status. The exam arrives as a Parcelable argument set by
 * newInstance and read in onCreate. initView, initTopView and the menu handler all read mExam
 * without a null check, so the fragment must be created through newInstance with a non-null exam.
 * The options menu opens a preview or a wrong-question list through ARouter only for exam type 1;
 * other types get a toast.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.teacher.exam.BeanExamBase;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamInfoFragment extends BaseFragment {

    public static final String TAG = ExamInfoFragment.class.getSimpleName();
    private Toolbar mToolbar;
    private BeanExamBase.BeanExam mExam;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_page)
    ViewPager mViewPager;

    /**
     * 单元测验列表
     */
    public static ExamInfoFragment newInstance(BeanExamBase.BeanExam exam) {
        // Stores the exam under BeanExam.TAG so that onCreate can read it back, including when the
        // system recreates the fragment from its saved arguments.
        ExamInfoFragment fragment = new ExamInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanExamBase.BeanExam.TAG, exam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mExam = bundle.getParcelable(BeanExamBase.BeanExam.TAG);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.common_tab_layout_toolbar;
    }

    @Override
    public void initView() {
        // The layout also holds the homework screen's pager (view_pager); it goes, so this one fills the
        // space below the tabs.
        mRootView.findViewById(R.id.view_pager).setVisibility(View.GONE);
        String[] titles;
        // Type 2 gets only the unmarked and marked tabs; every other type also gets a
        // not-submitted tab.
        if (mExam.getExamType() == 2) {
            titles = new String[]{"未批", "已批"};
        } else {
            titles = new String[]{"未批", "已批", "未交"};
        }
        List<Fragment> fragments = new ArrayList<>(titles.length);
        // Tab i is given status i + 1, so the tabs map to statuses 1, 2 and 3 in the order of
        // BeanExamStu's status values.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(InfoListFragment.newInstance(mExam, i + 1));
        }

        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // previewType is used as a tab index from 0 to 2. For a type 2 exam only 0 and 1 exist,
        // and ViewPager clamps a larger index to the last page.
        mViewPager.setCurrentItem(mExam.getPreviewType());
    }

    @Override
    public void initTopView(View topView) {
        super.initTopView(topView);
        mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // getTitle falls back to the upper-case Title field when title is empty.
            mToolbar.setTitle(mExam.getTitle());
            ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
            // Without this, onCreateOptionsMenu is not called and the preview and error items
            // never appear.
            setHasOptionsMenu(true);
            mToolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tea_homwework_detail_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.preview) {
            if (mExam.getExamType() == 1) {
                ARouter.getInstance().build("/faceteach/ExamPreviewActivity").withString("ykt_id", mExam.getExamId()).withString("ykt_name", mExam.getTitle()).navigation();
            } else {
                showToast("此类型考试，无法预览");
            }
            return true;
        } else if (item.getItemId() == R.id.error) {
            if (mExam.getExamType() == 1) {
                // Type 2 marks the data as exam-related; the data travels to the target as a JSON
                // string rather than as a Parcelable.
                BeanWrongData data = new BeanWrongData(2, mExam.getExamId(), mExam.getCourseOpenId(), mExam.getOpenClassId());
                ARouter.getInstance().build("/faceteach/WrongQuesListActivity").withString("ykt_bundle_data", new Gson().toJson(data)).navigation();
            } else {
                showToast("此类型考试，暂无错题集");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
