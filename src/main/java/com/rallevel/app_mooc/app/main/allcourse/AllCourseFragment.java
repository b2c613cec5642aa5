/*
 * Shows a paged, searchable list of courses and opens a course's detail screen on tap. Every
 * reload goes through setCurrentPage(loading), which resets to page 1 and asks the presenter.
 * Swipe-to-refresh, typing in the filter box, changing the spinner, resuming and fetchData all
 * take that path. Scrolling to the end instead bumps the page and requests the next one. The
 * presenter answers through getMoocCourseListSuccess, which replaces or appends rows, and through
 * setCurrentPage(noData) when a page comes back empty.
 */
package com.rallevel.app_mooc.app.main.allcourse;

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

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_mooc.app.course.CourseDetailActivity;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourseBase;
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
    @BindView(R.id.sp_sport)
    Spinner mSpSport;
    @BindView(R.id.rl_sort)
    FrameLayout mRlSort;

    /**
     * The name filter sent with every request; it stays null until the user edits the filter box.
     */
    private String mCourseName=null;

    private AllCourseAdapter mAdapter;
    /**
     * The page the last request asked for. Reloads reset it to 1 and load-more increments it
     * first, so it decides in getMoocCourseListSuccess whether rows replace or append.
     */
    private int mCurrentPage = 1;
    /**
     * True until the spinner's first selection callback has been seen.
     */
    private boolean first = true;
    /**
     * The spinner position, used as the finish filter in requests and copied onto a tapped course.
     */
    private int mAllIsFinished;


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
    public void getMoocCourseListSuccess(BeanCourseBase base) {
        // Page 1 replaces the rows even when the list is null, while later pages append only a
        // non-null list.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(base.getList());
        } else if (base.getList() != null) {
            mAdapter.addData(base.getList());
        }
        mAdapter.loadMoreComplete();
        // Only the items of this response count. With pageSize 10, a page of 7 items turns
        // load-more off.
        mAdapter.setEnableLoadMore(base.getList() == null || base.getList().size() < base.getPagination().getPageSize() ? false : true);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AllCoursePresenter();
    }

    @Override
    public void initView() {
        mFilterEdit.setHint("请输入课程名称");
        // setElevation exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            mFilterEdit.setElevation(0);
        }
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_mooc.R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });

        // The data starts as null; rows arrive with the first response.
        mAdapter = new AllCourseAdapter(com.rallevel.app_mooc.R.layout.mooc_item_main_all_course, null);
        mRvList.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseAdapter.ALPHAIN);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            BeanCourse item = mAdapter.getItem(position);
            // The tapped item carries the current filter into the detail screen, and it is the
            // same object put into the intent below.
            item.setAllIsFinished(mAllIsFinished);
            intent.putExtra("ykt_course_state", false);
            intent.putExtra("ykt_crate_course_state", false);
            intent.putExtra(BeanCourse.TAG, mAdapter.getItem(position));
            startActivity(intent);
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // The page is incremented before the request so the presenter asks for the next one; a
            // later reload sets it back to 1.
            mCurrentPage++;
            mPresenter.getMoocCourseList(mCurrentPage,mCourseName,mAllIsFinished);
        }, mRvList);

        mFilterEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit reloads from page 1 with the new name.
                mCourseName = s.toString();
                setCurrentPage(PageType.loading);
            }
        });

        String[] dataSort = getResources().getStringArray(com.rallevel.app_mooc.R.array.mooc_course_type);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                mContext, com.rallevel.app_mooc.R.layout.common_textview, dataSort);
        mSpSport.setAdapter(adapter);
        mSpSport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                // The filter is recorded even on the skipped first call, so later requests use the
                // spinner's starting position.
                mAllIsFinished=pos;

                // skip the selection fired when the spinner is first set up
                if (first) {
                    first = false;
                } else {
                    setCurrentPage(PageType.loading);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        mAdapter.setEmptyView(com.rallevel.app_mooc.R.layout.empty_view, mRvList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs the page-1 load on every resume, so returning from the detail screen refreshes
        // the list.
        fetchData();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Any page state first stops the refresh indicator; only loading turns it back on.
        mRefresh.setRefreshing(false);

        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mCurrentPage = 1;
                mPresenter.getMoocCourseList(mCurrentPage,mCourseName,mAllIsFinished);
                break;
            case noData:
                // An empty page ends load-more, so the adapter stops asking for further pages.
                mAdapter.loadMoreEnd();
                break;
            default:
                break;
        }

    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_mooc.R.layout.mooc_fragment_all_course;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
