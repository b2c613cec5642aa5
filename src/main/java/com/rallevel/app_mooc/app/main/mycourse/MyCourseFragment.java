/*
 * Shows the user's courses in a paged, pull-to-refresh list that a spinner filters by status.
 * Every reload goes through setCurrentPage(PageType.loading), which resets the page to 1 and asks
 * the presenter for it. Load-more raises mCurrentPage before its request, and the normal state
 * lowers it again if that load failed. onCourseSuccess replaces the list for page 1 and appends it
 * for later pages. It then turns load-more on or off from the page size.
 */
package com.rallevel.app_mooc.app.main.mycourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_mooc.app.course.CourseDetailActivity;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.List;

public class MyCourseFragment extends BaseMvpLazyFragment<MyCoursePresenter> implements MyCourseContract.View {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.sp_course_status)
    Spinner mSpCourseStatus;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Spinner position kept as text and sent as the status filter with each request. It starts at
     * "0" to match the spinner's first item.
     */
    public String mCurrentPosition = "0";
    private MyCourseAdapter mAdapter;
    /**
     * One-based page counter shared by reload, load-more and the failure rollback. onCourseSuccess
     * reads it to decide between replacing and appending.
     */
    private int mCurrentPage = 1;
    /**
     * Lets the spinner's setup callback pass without a request, so that only the lazy fetchData
     * issues the first load.
     */
    private boolean first = true;

    public static MyCourseFragment newInstance() {
        Bundle args = new Bundle();
        MyCourseFragment fragment = new MyCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lazy-fragment hook for the first load. It uses the same loading path as a
     * pull-to-refresh.
     */
    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyCoursePresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_mooc.R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        // Starts with no data; the first successful page-1 response fills it through setNewData.
        mAdapter = new MyCourseAdapter(com.rallevel.app_mooc.R.layout.mooc_item_main_course, null);

        mRvList.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanCourse beanCourse = mAdapter.getItem(position);
            assert beanCourse != null;
            // Courses whose finished flag is "2" only show a notice and do not open.
            if (beanCourse.getIsFinished().equals("2")) {
                showMessage("该课程即将开放，敬请期待");
                return;
            }

            // Taps are ignored while a refresh is running, so no detail screen opens from a list
            // that is about to be replaced.
            if (mRefresh.isRefreshing()) return;
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            // The whole course goes along as a Parcelable under BeanCourse.TAG.
            intent.putExtra(BeanCourse.TAG, mAdapter.getItem(position));
            intent.putExtra("ykt_course_state",true);
            intent.putExtra("ykt_crate_course_state",false);
            startActivity(intent);
        });

        String[] mCourseType = getResources().getStringArray(com.rallevel.app_mooc.R.array.mooc_course_type);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, com.rallevel.app_mooc.R.layout.common_textview, mCourseType);
        mSpCourseStatus.setAdapter(adapter);
        mSpCourseStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The new filter is stored even for the setup callback, so the first load and
                // later loads use the selected position.
                mCurrentPosition = position + "";
                // the first selection is fired by the spinner itself on setup
                if(first){
                    first = false;
                }else{
                    setCurrentPage(PageType.loading);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The page is raised before the request. If the load fails, the normal state lowers it
        // again, so a retry asks for the same page.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getMyCourseList(mCurrentPosition, mCurrentPage);
        }, mRvList);
        mAdapter.setEmptyView(com.rallevel.app_mooc.R.layout.empty_view, mRvList);
    }

    @Override
    public void onCourseSuccess(BaseBean<List<BeanCourse>> baseBean) {
        // Page 1 replaces all rows, even with a null list. Later pages are appended only when they
        // carry a list.
        if (mCurrentPage == 1){
            mAdapter.setNewData(baseBean.getList());
        }
        else if (baseBean.getList() != null){
            mAdapter.addData(baseBean.getList());
        }

        mAdapter.loadMoreComplete();
        // Load-more stays enabled only while the page just loaded holds at least the page size.
        // With a page size of 10, a page of 7 items disables it, and a page of 10 keeps it on.
        mAdapter.setEnableLoadMore(baseBean.getList() == null || baseBean.getList().size() < baseBean.getPagination().getPageSize() ? false : true );
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The refresh indicator is cleared first, and only the loading case turns it back on.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mCurrentPage = 1;
                mPresenter.getMyCourseList(mCurrentPosition, mCurrentPage);
                break;
            case noData:
                // The presenter reaches this state right after onCourseSuccess when a page comes
                // back empty, so the adapter already holds the data when load-more is ended.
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
    protected int setLayout() {
        return com.rallevel.app_mooc.R.layout.mooc_fragment_my_course;
    }
}
