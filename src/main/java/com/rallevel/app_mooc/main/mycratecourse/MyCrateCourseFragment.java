/*
 * Shows the current user's created courses in a pull-to-refresh list, filtered by a status spinner
 * and loaded in pages. A refresh, a later spinner change and the lazy fetch all go through
 * setCurrentPage(loading), which resets to page 1 and asks the presenter. Scrolling to the end
 * increments the page and asks again. The presenter answers through getMySetCourseListSuccess,
 * which replaces or appends rows, and calls setCurrentPage(noData) when a page is empty.
 * setCurrentPage relies on the views bound and the adapter built in initView.
 */
package com.rallevel.app_mooc.main.mycratecourse;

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
import com.rallevel.app_mooc.main.mycourse.BeanCourse;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

public class MyCrateCourseFragment extends BaseMvpLazyFragment<MyCrateCoursePresenter> implements MyCrateCourseContract.View {
    public static MyCrateCourseFragment newInstance() {
        MyCrateCourseFragment fragment = new MyCrateCourseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.sp_course_status)
    Spinner mSpCourseStatus;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private MyCrateCourseAdapter mAdapter;
    //状态
    public int mCurrentPosition = 0;
    //页数
    private int mCurrentPage = 1;
    /**
     * Swallows the first onItemSelected, which the spinner delivers for its initial selection
     * after layout, so the first load comes only from fetchData and is not sent twice.
     */
    private boolean first = true;

    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getMySetCourseListSuccess(BaseBean<List<BeanCourse>> bean) {
        // Page 1 replaces the whole list, so rows from an earlier status or refresh disappear.
        // Later pages append, and a null list is skipped.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(bean.getList());
        } else if (bean.getList() != null) {
            mAdapter.addData(bean.getList());
        }
        mAdapter.loadMoreComplete();
        // Load-more stays on only while the latest page reaches the page size. With a page
        // size of 10, 7 items turn it off. This compares the latest page, not the whole list.
        int pageItems = bean.getList() == null ? 0 : bean.getList().size();
        mAdapter.setEnableLoadMore(pageItems < bean.getPagination().getPageSize() ? false : true);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyCrateCoursePresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new MyCrateCourseAdapter(R.layout.mooc_item_main_create_course, null);
        // Pull-to-refresh restarts from page 1 with the currently selected status.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps during a refresh are ignored, since page 1 is about to replace the rows the
            // position refers to.
            if (mRefresh.isRefreshing()) {
                return;
            }
            // The tapped item is marked as created by this user before it is put in the intent,
            // and the two boolean extras tell the detail screen which context opened it.
            mAdapter.getItem(position).setMyCreated(true);
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra(BeanCourse.TAG, mAdapter.getItem(position));
            intent.putExtra("ykt_course_state", true);
            intent.putExtra("ykt_crate_course_state", true);
            startActivity(intent);
        });
        String[] courseType = getResources().getStringArray(R.array.mooc_course_type);
        // Spinner entries come from the mooc_course_type array, and the selected index becomes the
        // state sent with each request.
        ArrayAdapter adapter = new ArrayAdapter<String>(mContext, R.layout.common_textview, courseType);
        mSpCourseStatus.setAdapter(adapter);
        mSpCourseStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurrentPosition = position;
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
        // Load-more advances mCurrentPage before requesting. The next loading call resets it to 1,
        // so paging always restarts after a refresh or status change.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getMySetCourseList(mCurrentPosition, mCurrentPage);
        }, mRvList);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void setCurrentPage(PageType type) {
        // The refresh indicator is cleared before the switch, so noData and any other page type
        // end a refresh, and only loading turns it back on.
        mRefresh.setRefreshing(false);
        switch (type) {
            case loading:
                mCurrentPage = 1;
                mRefresh.setRefreshing(true);
                mPresenter.getMySetCourseList(mCurrentPosition, mCurrentPage);
                break;
            case noData:
                // Reached when the presenter sees an empty page, which ends load-more for the
                // current list.
                mAdapter.loadMoreEnd(true);
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.mooc_fragment_my_course;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
