/*
 * Shows one paged, pull-to-refresh course list for a project id and a course type taken from the
 * fragment's arguments. A refresh goes through setCurrentPage(loading), which resets the page to 1
 * and calls the presenter; scrolling to the end requests the next page. The presenter answers
 * through getAllCourseSuccess, which replaces or appends rows according to the page the server
 * reports, and through setCurrentPage(noData) when a page is empty. Tapping a row opens the course
 * detail screen with that course's id, title and cover and this list's course type.
 */
package com.rallevel.app_icve.app.maindetail.professiondetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.IcveCourseDetailFragment;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

public class IcveProfessionDetailFragment extends BaseMvpFragment<IcveProfessionDetailPresenter> implements IcveProfessionDetailContract.IView {

    private String mProjectId;
    /**
     * mCurrentPage follows the page number of the last response, not the page of the last request.
     */
    private int mCourseType, mCurrentPage = 1;
    private static final int ORDERTYPE = 1;
    private IcveProfessionDetailAdapter mAdapter;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    public static IcveProfessionDetailFragment newInstance(String projectId, int courseType) {

        Bundle bundle = new Bundle();
        bundle.putString("ykt_id", projectId);
        bundle.putInt("ykt_course_type", courseType);
        IcveProfessionDetailFragment fragment = new IcveProfessionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IcveProfessionDetailPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            mProjectId = bundle.getString("ykt_id");
            // If the arguments are missing, mProjectId stays null and mCourseType stays 0, and
            // both are still sent in every request.
            mCourseType = bundle.getInt("ykt_course_type");
        }
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_icve.R.color.colorPrimaryDark));
        mAdapter = new IcveProfessionDetailAdapter(com.rallevel.app_icve.R.layout.icve_item_all_course, null);
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            BeanIcveAllCourseBase.BeanIcveAllCourse item = mAdapter.getItem(position);
            if (item == null)
                return;
            bundle.putInt("ykt_course_type", mCourseType);
            bundle.putString("ykt_name", item.getTitle());
            bundle.putString("ykt_url", item.getCover());
            bundle.putString("ykt_id", item.getId());
            startContainerActivity(IcveCourseDetailFragment.class.getCanonicalName(), bundle);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The next page is requested without touching the counter. The server's page in the
            // response then sets it in getAllCourseSuccess.
            mPresenter.getAllCourse(ORDERTYPE, mCourseType, "", mProjectId, "", mCurrentPage + 1);
        }, mRvList);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void getAllCourseSuccess(BeanIcveAllCourseBase base) {
        // The page the server reports decides the branch: page 1 replaces all rows, as after a
        // refresh, and any other page appends to them.
        mCurrentPage = base.getPage();
        if (mCurrentPage == 1) {
            mAdapter.setNewData(base.getList());
        } else {
            mAdapter.addData(base.getList());
        }
        mAdapter.loadMoreComplete();
        // The check uses the total row count held by the adapter, not the size of this page.
        // Example: with a page size of 10, a first page of 7 rows turns loading more off, and a
        // first page of 10 leaves it on.
        mAdapter.setEnableLoadMore(mAdapter.getData().size() < base.getPageSize() ? false : true);
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_icve.R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is cleared first for every page type, so only the loading case leaves it
        // showing.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mCurrentPage = 1;
                mPresenter.getAllCourse(ORDERTYPE, mCourseType, "", mProjectId, "", mCurrentPage);
                break;
            case noData:
                // The presenter calls this after an empty page, right after getAllCourseSuccess
                // has run, so this end state overrides that method's load-more setting.
                mAdapter.loadMoreEnd();
                break;
        }
    }

}
