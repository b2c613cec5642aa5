/*
 * Shows a pull-to-refresh, paged list of projects or schools that the user can pick as a course
 * filter. The list kind comes from the FILTER_TYPE argument read in onCreate. A pull or
 * setCurrentPage(loading) resets to page 1 and asks the presenter. Each response either replaces
 * the rows or appends to them, and it decides whether load-more stays on. Tapping a row tags it
 * "project" or "school" and passes it to the listener set through setOnClickListener.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.filterlist;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.R2;
import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveFilterBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class IcveFilterFragment extends BaseMvpFragment<IcveFilterPresenter> implements IcveFilterContract.View {

    public static final String FILTER_TYPE = "ykt_filter_type";
    /**
     * The value 1 means projects; any other value means schools, both for the request and for the
     * tag set on a tapped item.
     */
    private int mFilterType;
    public static final String TAG = "IcveFilterFragment";
    public static IcveFilterFragment newInstance(int type) {
        IcveFilterFragment fragment = new IcveFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FILTER_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private IcveFilterAdapter mAdapter;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    private int mType;
    /**
     * Holds the page of the last successful response, not the page last asked for, so a failed
     * load-more request is retried with the same page number.
     */
    private int mCurrentPage = 1;

    private OnFilterClickListener mClickListener;

    @Override
    public void getProjectAndSchoolSucess(BeanIcveFilterBase bean) {
        // Trusting the server's page decides the branch: page 1 replaces all rows (refresh), any
        // later page appends (load-more).
        mCurrentPage = bean.getPage();
        if (mCurrentPage == 1) {
            mAdapter.setNewData(bean.getList());
        } else {
            mAdapter.addData(bean.getList());
        }
        mAdapter.loadMoreComplete();
        // Load-more turns off once the returned page has fewer rows than the page size. With
        // pageSize 10 and 7 rows it stops; with 10 rows it stays on.
        mAdapter.setEnableLoadMore(bean.getList() == null || bean.getList().size() < bean.getPageSize() ? false : true);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IcveFilterPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new IcveFilterAdapter(R.layout.icve_item_project_and_school, null);
        // A pull-to-refresh goes through setCurrentPage, which resets the page to 1 and shows the
        // spinner again before requesting.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanIcveFilterBase.BeanIcveFilter item = mAdapter.getItem(position);
            // The tag is written onto the adapter's own item, so the listener receives the same
            // object, already marked "project" when mFilterType is 1 and "school" otherwise.
            item.setType(mFilterType == 1 ? "project" : "school");
            if (mClickListener != null) {
                mClickListener.onFilterChange(mAdapter.getItem(position));
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The next page is requested without touching the counter; a successful response
            // then sets it to the page the server returns.
            mPresenter.getProjectAndSchool(mFilterType, null, mCurrentPage + 1);
        }, mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mFilterType keeps its default 0, which the click handler treats as a
        // school list.
        if (getArguments() != null) {
            mFilterType = bundle.getInt(FILTER_TYPE);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Every state change clears the spinner first; only the loading case turns it back on.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                // Resetting to 1 here makes the response for the first page replace the list
                // rather than append to it.
                mCurrentPage = 1;
                mRefresh.setRefreshing(true);
                mPresenter.getProjectAndSchool(mFilterType, null, mCurrentPage);
                break;
            case noData:
                // The presenter reports noData after an empty page; this ends the current
                // load-more spinner without turning load-more off.
                mAdapter.loadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    public void setOnClickListener(OnFilterClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Receives the tapped filter item after its type tag has been set.
     */
    public interface OnFilterClickListener {
        void onFilterChange(BeanIcveFilterBase.BeanIcveFilter item);
    }
}
