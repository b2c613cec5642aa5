/*
 * Shows the paged, filterable list of all courses. Each reload goes through
 * setCurrentPage(loading), which resets to page 1 and asks the presenter with the current name
 * filter and spinner status. The presenter answers through getMoocCourseListSuccess, which
 * replaces or appends rows, and through setCurrentPage(noData), which ends load-more. Typing,
 * pull-to-refresh, a later spinner pick and each onResume trigger that page-1 reload, while
 * scrolling to the end requests the next page with the same filters.
 */
package com.rallevel.app_mooc.main.allcourse;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.rallevel.app_mooc.app.course.CourseDetailActivity;
import com.rallevel.app_mooc.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.main.mycourse.BeanCourseBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.utils.SimpleTextWatcher;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

public class AllCourseFragment extends BaseMvpLazyFragment<AllCoursePresenter> implements AllCourseContract.View {

    @BindView(R.id.filter_edit)
    EditText mFilterEdit;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private AllCourseAdapter mAdapter;
    private String mCourseName = null;
    private int mCurrentPage = 1;
    /**
     * Holds the spinner position, which is sent as the status argument of every request and is
     * copied onto a course before its detail opens.
     */
    private int mAllIsFinished;
    @BindView(R.id.sp_sport)
    Spinner mSpSport;
    @BindView(R.id.rl_sort)
    FrameLayout mRlSort;
    /**
     * The first onItemSelected callback only stores the position; later callbacks also reload.
     */
    private boolean first = true;

    public static AllCourseFragment newInstance() {

        Bundle args = new Bundle();

        AllCourseFragment fragment = new AllCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getMoocCourseListSuccess(BeanCourseBase data) {
        // Page 1 replaces the rows with whatever list came back, while later pages append only a
        // non-null list.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(data.getList());
        } else if (data.getList() != null) {
            mAdapter.addData(data.getList());
        }
        mAdapter.loadMoreComplete();
        // Load-more stays on only while the returned page holds at least one page size of rows.
        mAdapter.setEnableLoadMore(data.getList() != null && data.getList().size() >= data.getPagination().getPageSize());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AllCoursePresenter();
    }

    @Override
    public void initView() {
        mFilterEdit.setHint("请输入课程名称");
        if (Build.VERSION.SDK_INT >= 21) {
            mFilterEdit.setElevation(0);
        }
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new AllCourseAdapter(R.layout.mooc_item_main_all_course, null);
        mRvList.setAdapter(mAdapter);


        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that CommonUtil.isNotFastClick rejects are dropped before any intent is built.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            // The spinner position is written onto the item itself, so the detail screen receives
            // it inside the BeanCourse extra.
            mAdapter.getItem(position).setAllIsFinished(mAllIsFinished);
            intent.putExtra("ykt_course_state", false);
            intent.putExtra("ykt_crate_course_state", false);
            intent.putExtra(BeanCourse.TAG, mAdapter.getItem(position));
            startActivity(intent);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is bumped before the request, so getMoocCourseListSuccess appends because
            // the page is no longer 1.
            mCurrentPage++;
            mPresenter.getMoocCourseList(mCurrentPage, mCourseName, mAllIsFinished);
        }, mRvList);

        mFilterEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each text change stores the new filter and restarts from page 1, so every
                // keystroke sends a request.
                mCourseName = s.toString();
                setCurrentPage(PageType.loading);
            }
        });

        String[] course_types = getResources().getStringArray(R.array.mooc_course_type);
        ArrayAdapter<String> adapter1 = new ArrayAdapter(mContext, R.layout.common_textview, course_types);
        mSpSport.setAdapter(adapter1);

        mSpSport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mAllIsFinished = position;
                if (first) {
                    first = false;
                } else {
                    setCurrentPage(PageType.loading);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    public void setCurrentPage(PageType page) {
        // The spinner is stopped first so that only the loading case leaves it showing.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);
                mCurrentPage = 1;
                mPresenter.getMoocCourseList(mCurrentPage, mCourseName, mAllIsFinished);
                break;
            case noData:
                // Reached when the presenter sees a successful response with an empty list, ending
                // load-more.
                mAdapter.loadMoreEnd();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_all_course;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
