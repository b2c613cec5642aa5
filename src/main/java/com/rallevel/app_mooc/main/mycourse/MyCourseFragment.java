/*
 * Shows the user's course list with a status spinner, pull-to-refresh and load-more paging. A
 * refresh, a spinner change or the first lazy load all call setCurrentPage(loading), which resets
 * mCurrentPage to 1 and asks the presenter for that page with the current spinner position. The
 * presenter answers through onCourseSuccess, which replaces or appends rows and decides whether
 * more pages may load, and through setCurrentPage with noData or normal. mCurrentPage and
 * mCurrentPosition are shared by all these listeners and callbacks, so each request uses whatever
 * values they hold when it starts.
 */
package com.rallevel.app_mooc.main.mycourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.app.course.CourseDetailActivity;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

/**
 * 我的课程
 */

public class MyCourseFragment extends BaseMvpLazyFragment<MyCoursePresenter> implements MyCourseContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.sp_course_status)
    Spinner mSpCourseStatus;


    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    public static MyCourseFragment newInstance() {
        Bundle bundle = new Bundle();
        MyCourseFragment f = new MyCourseFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Spinner index as a string, sent as courseStatus; "0" matches the spinner's first entry
     * before any selection.
     */
    public String mCurrentPosition = "0";
    /**
     * 1-based page number; reset to 1 on every fresh load and raised by one for each load-more.
     */
    private int mCurrentPage = 1;

    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyCoursePresenter();
    }

    private MyCourseAdapter mAdapter;

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        mAdapter = new MyCourseAdapter(R.layout.mooc_item_main_course, null);
        mRvList.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Courses whose isFinished is "2" only show a toast; all others open the detail
            // screen.
            if (mAdapter.getItem(position).getIsFinished().equals("2")) {
                showMessage("该课程即将开放，敬请期待");
            }else {
                if (!mRefresh.isRefreshing()) {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    // The whole BeanCourse is passed as a Parcelable under BeanCourse.TAG.
                    intent.putExtra(BeanCourse.TAG, mAdapter.getItem(position));
                    intent.putExtra("ykt_course_state", true);
                    intent.putExtra("ykt_crate_course_state", false);
                    startActivity(intent);
                }
            }

        });
        String[] array = getResources().getStringArray(R.array.mooc_course_type);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.common_textview, array);
        mSpCourseStatus.setAdapter(arrayAdapter);
        mSpCourseStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored even on the skipped first call, so the position is current for the next
                // request.
                mCurrentPosition = position + "";
                // the spinner fires once on setup; skip that initial call
                if (first) {
                    first = false;
                    return;
                }
                setCurrentPage(PageType.loading);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; if it fails, setCurrentPage(normal) lowers it
            // again.
            mCurrentPage++;
            mPresenter.getMyCourseList(mCurrentPosition, mCurrentPage);
        }, mRvList);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    /**
     * True until the spinner's first onItemSelected call, which is then ignored.
     */
    private boolean first = true;

    @Override
    public void onCourseSuccess(BaseBean<List<BeanCourse>> data) {

        // Page 1 replaces the rows even when the list is null, so a refresh clears old rows; later
        // pages append only a non-null list.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(data.getList());
        } else if (data.getList() != null) {
            mAdapter.addData(data.getList());
        }

        mAdapter.loadMoreComplete();
        // Compares the size of the last page, not the total loaded. With a page size of 10, pages
        // of 10 and then 3 end loading at the page of 3.
        mAdapter.setEnableLoadMore(data.getList() != null && data.getList().size() >= data.getPagination().getPageSize());
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Refreshing is switched off for every state and back on only for loading.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mCurrentPage = 1;
                mPresenter.getMyCourseList(mCurrentPosition, mCurrentPage);
                break;
            case noData:
                mAdapter.loadMoreEnd(true);
                break;
            case normal:
                // Every request ends here. A load-more that no page completed has failed (the
                // request failed or the code was not 1), so its page is asked again on retry.
                if (mCurrentPage > 1 && mAdapter.isLoading()) {
                    mCurrentPage--;
                    mAdapter.loadMoreFail();
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_my_course;
    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }


}
