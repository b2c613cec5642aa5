/*
 * Shows the courses the user created as a paged, pull-to-refresh list filtered by a status
 * spinner. The first fetch, each refresh and each spinner change go through
 * setCurrentPage(loading), which resets to page 1 and asks the presenter. Reaching the list end
 * bumps mCurrentPage and asks for the next page. The presenter answers through
 * getMySetCourseListSuccess and setCurrentPage, which read mCurrentPage to choose between
 * replacing rows, appending them or rolling a failed page back.
 */
package com.rallevel.app_mooc.app.main.mycratecourse;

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
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

public class MyCrateCourseFragment extends BaseMvpLazyFragment<MyCrateCoursePresenter> implements MyCrateCourseContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.sp_course_status)
    Spinner mSpCourseStatus;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    private MyCrateCourseAdapter mAdapter;

    /**
     * Selected spinner index, sent unchanged as the status of each request.
     */
    public int mCurrentPosition = 0;

    /**
     * 1-based page of the latest request; 1 replaces the rows, higher pages append to them.
     */
    private int mCurrentPage = 1;

    /**
     * Stays set until the spinner's first selection callback has been consumed.
     */
    private boolean first = true;

    public static MyCrateCourseFragment newInstance() {
        MyCrateCourseFragment fragment = new MyCrateCourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Starts the first load the same way as a pull-to-refresh.
     */
    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getMySetCourseListSuccess(BaseBean<List<BeanCourse>> baseBean) {
        // Page 1 replaces the rows with whatever list came back, null included; later pages append
        // only a list that is present.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(baseBean.getList());
        } else if (baseBean.getList() != null) {
            mAdapter.addData(baseBean.getList());
        }
        mAdapter.loadMoreComplete();
        // Load-more stays on while the page just loaded holds at least one page size; e.g. with a
        // page size of 10, a page of 7 rows turns it off.
        mAdapter.setEnableLoadMore(baseBean.getList() != null && baseBean.getList().size() >= baseBean.getPagination().getPageSize());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyCrateCoursePresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
        // Starts empty; rows arrive through getMySetCourseListSuccess.
        mAdapter = new MyCrateCourseAdapter(R.layout.mooc_item_main_create_course,null);
        mRefresh.setOnRefreshListener(()->setCurrentPage(PageType.loading));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored while a refresh runs, since the rows may be about to be replaced.
            if (!mRefresh.isRefreshing()){
                // Flags the adapter's own item as created by the user before it is put in the
                // intent.
                mAdapter.getItem(position).setMyCreated(true);
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra(BeanCourse.TAG,mAdapter.getItem(position));
                intent.putExtra("ykt_course_state",true);
                intent.putExtra("ykt_crate_course_state",true);
                startActivity(intent);
            }
        });

        // Spinner entries come from the mooc_course_type array; the chosen index is the status
        // sent to the presenter.
        String[] course = getResources().getStringArray(R.array.mooc_course_type);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.common_textview, course);
        mSpCourseStatus.setAdapter(arrayAdapter);
        mSpCourseStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurrentPosition = position;
                // The spinner fires once on setup; skip that initial reload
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
        mAdapter.setOnLoadMoreListener(()->{
            // Asks for the next page with the status currently selected in the spinner.
            mCurrentPage++;
            mPresenter.getMySetCourseList(mCurrentPosition, mCurrentPage);
        }, mRvList);
        mAdapter.setEmptyView(R.layout.empty_view,mRvList);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Stops the refresh indicator first; only the loading case turns it back on.
        mRefresh.setRefreshing(false);

        switch (pageType) {
            case loading:
                // Each fresh load restarts at page 1, so a refresh or a status change drops any
                // appended pages.
                mCurrentPage = 1;
                mRefresh.setRefreshing(true);
                mPresenter.getMySetCourseList(mCurrentPosition, mCurrentPage);
                break;
            case noData:
                // An empty page ends load-more; the presenter sends noData after the success
                // callback, so this runs after the rows are updated.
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
        }
    }

    @Override
    public int setLayout() {
        return R.layout.mooc_fragment_my_course;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
