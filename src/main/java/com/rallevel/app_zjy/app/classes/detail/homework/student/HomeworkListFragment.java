/*
 * Shows a student's homework for one course as a pull-to-refresh list. newInstance stores the
 * course in the arguments, and onCreate reads it back. Every onResume and every pull calls
 * setCurrentPage with loading, which shows the spinner and asks the presenter for the list using
 * the course's ids. The presenter's success callback replaces the adapter data. Tapping a row
 * copies the course ids onto that entry and opens the web center screen with the entry as JSON.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class HomeworkListFragment extends BaseMvpLazyFragment<HomeworkListPresenter> implements HomeworkListContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * The course must be put in the arguments, because each fetch and each row tap reads its ids.
     */
    public static HomeworkListFragment newInstance(BeanStuCourseBase.BeanStuCourse stuCourse) {
        HomeworkListFragment fragment = new HomeworkListFragment();
        Bundle b = new Bundle();
        b.putParcelable(BeanStuCourseBase.BeanStuCourse.TAG, stuCourse);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Read in onCreate and cleared in onDestroy. Any fetch between those two points relies on it
     * being set.
     */
    private BeanStuCourseBase.BeanStuCourse mStuCourse;
    private HomeworkListAdapter mAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HomeworkListPresenter();
    }

    /**
     * Only switches the page state; the actual request is made inside setCurrentPage.
     */
    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // A pull goes through the same loading path as onResume, so both use a single request
        // routine.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        //作业列表
        mAdapter = new HomeworkListAdapter(R.layout.zjy_item_stu_homework, null);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored while a refresh is running.
            if (!mRefresh.isRefreshing()) {
                BeanStuListHomeworkBase.BeanStuListHomework item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The list response has no course ids, so they are copied from the current course
                // before serializing.
                item.setOpenClassId(mStuCourse.getOpenClassId());
                item.setCourseOpenId(mStuCourse.getCourseOpenId());
                // Sends the whole entry as JSON under the bundle key, with data type 18.
                ARouter.getInstance().build("/web_center/WebCenterActivity")
                        .withString("ykt_bundle_data", new Gson().toJson(item))
                        .withInt("ykt_data_type", 18)
                        .navigation();
            }
        });

        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, mStuCourse stays null.
            mStuCourse = args.getParcelable(BeanStuCourseBase.BeanStuCourse.TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including the first time, so the list stays
        // current after returning from the web screen.
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStuCourse = null;
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Clears the spinner first, so page states other than loading leave it off.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // The presenter receives the course id first, then the class id.
                mPresenter.getHomeworkList(mStuCourse.getCourseOpenId(), mStuCourse.getOpenClassId());
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    @Override
    public void getHomeworkListSuccess(BeanStuListHomeworkBase bean) {
        // Replaces the whole list; the response's list goes to the adapter unchanged.
        mAdapter.setNewData(bean.getHomeworkList());
    }

}
