/*
 * Shows the student's course list with pull-to-refresh. onCreate reads a pass flag from the
 * arguments; every load sends that flag, and it decides whether tapping a row opens the class
 * detail or only shows a message. Loading goes through setCurrentPage, which asks the presenter
 * for courses. The presenter answers through getCourseListSuccess, which replaces the adapter's
 * data.
 */
package com.rallevel.app_zjy.app.main.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.detail.StudentClassDetailFragment;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class LearnFragment extends BaseMvpFragment<LearnPresenter> implements LearnContract.View {
    public static final String TAG = LearnFragment.class.getSimpleName();
    public static final String IS_PASS = "ykt_pass";
    private LearnAdapter mAdapter;
    /**
     * Stays 0 when no arguments were set, and 0 is the value that allows course details to open.
     */
    private int mIsPass;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;

    public static LearnFragment newInstance(int isPass) {
        LearnFragment fragment = new LearnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IS_PASS, isPass);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initPresenter() {
        mPresenter = new LearnPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // A swipe reuses the loading path instead of calling the presenter directly, so every load
        // turns the spinner on in one place.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new LearnAdapter(R.layout.zjy_item_stu_course, null);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (mIsPass == 0) {
                // Taps are ignored while a refresh is running, because the item at that position
                // may be about to change.
                if (!mRefresh.isRefreshing()) {
                    Bundle bundle = new Bundle();
                    BeanStuCourseBase.BeanStuCourse courseBean = mAdapter.getItem(position);
                    bundle.putParcelable(BeanStuCourseBase.BeanStuCourse.TAG, courseBean);
                    startContainerActivity(StudentClassDetailFragment.class.getCanonicalName(), bundle);
                }
            } else {
                showMessage("已修课程暂时无法查看！");
            }
        });
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Every page type first hides the spinner. Only loading turns it back on and starts a
        // request, so any other type just stops it.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getCourseList(mIsPass);
                break;
        }
    }

    @Override
    public void getCourseListSuccess(BeanStuCourseBase base) {
        // The whole list is replaced each time, not appended to.
        mAdapter.setNewData(base.getDataList());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsPass = bundle.getInt(IS_PASS);
        }
    }
}
