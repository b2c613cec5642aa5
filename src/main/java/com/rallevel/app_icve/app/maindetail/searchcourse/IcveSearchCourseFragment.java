/*
 * Shows a paged, searchable list of courses of one course type taken from the arguments. Edits of
 * the search field, pull-to-refresh and scrolling to the end each ask the presenter for a page.
 * Its answers arrive through getAllCourseSuccess, setCurrentPage and showMessage. mCurrentPage
 * decides whether an answer replaces or extends the list, and mKeyWord keeps later pages on the
 * same query. Tapping a row opens the course detail screen with the course's type, title, cover
 * and id.
 */
package com.rallevel.app_icve.app.maindetail.searchcourse;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.IcveCourseDetailFragment;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

/**
 * 搜索页面
 */
public class IcveSearchCourseFragment extends BaseMvpFragment<IcveSearchCoursePresenter> implements IcveSearchCourseContract.View {

    public static final String TAG = IcveSearchCourseFragment.class.getSimpleName();
    /**
     * Page of the last answer shown; a new query or a reload sets it back to 1, and load-more asks
     * for one past it.
     */
    private int mCurrentPage = 1;
    private IcveSearchCourseAdapter mAdapter;
    public static final String COURSE_TYPE = "ykt_course_type";
    private int mCourseType;
    @BindView(R.id.filter_edit)
    EditText mFilterEdit;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Empty until the field is edited; load-more sends it so later pages belong to the same
     * search.
     */
    private String mKeyWord = "";

    public static IcveSearchCourseFragment newInstance(int courseType) {

        IcveSearchCourseFragment fragment = new IcveSearchCourseFragment();
        Bundle args = new Bundle();
        args.putInt(COURSE_TYPE, courseType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getAllCourseSuccess(BeanIcveAllCourseBase bean) {
        // The page number comes from the server's answer, not from the request: page 1 replaces
        // the list and any other page is appended.
        mCurrentPage = bean.getPage();
        if (mCurrentPage == 1) {
            mAdapter.setNewData(bean.getList());
        } else {
            mAdapter.addData(bean.getList());
        }
        mAdapter.loadMoreComplete();
        // Load-more stays on while the whole list holds at least one page size of rows. With page
        // size 10, a first page of 10 rows keeps it on and a first page of 7 turns it off.
        mAdapter.setEnableLoadMore(mAdapter.getData().size() >= bean.getPageSize());

    }

    @Override
    protected void initPresenter() {
        mPresenter = new IcveSearchCoursePresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("搜索");
    }

    @Override
    public void initView() {
        mFilterEdit.setHint("输入课程名称进行查询");
        mFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit starts a fresh query at page 1 with the full field text, so typing a,
                // then ab, sends two requests; the presenter keeps only the later one pending.
                mCurrentPage = 1;
                mKeyWord = editable.toString();
                mPresenter.getAllCourse(0, mCourseType, mKeyWord, "", "", mCurrentPage);
            }
        });
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_icve.R.color.colorPrimaryDark));
        mAdapter = new IcveSearchCourseAdapter(com.rallevel.app_icve.R.layout.icve_item_all_course, null);
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            BeanIcveAllCourseBase.BeanIcveAllCourse course = mAdapter.getItem(position);
            if (course == null) {
                return;
            }
            bundle.putInt(COURSE_TYPE, mCourseType);
            bundle.putString("ykt_name", course.getTitle());
            bundle.putString("ykt_url", course.getCover());
            bundle.putString("ykt_id", course.getId());
            startContainerActivity(IcveCourseDetailFragment.class.getCanonicalName(), bundle);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The next page is requested without touching the counter; a successful response then
            // sets it to the page the server returns.
            mPresenter.getAllCourse(0, mCourseType, mKeyWord, "", "", mCurrentPage + 1);
        }, mRvList);
        mAdapter.setEmptyView(com.rallevel.app_icve.R.layout.empty_view, mRvList);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            mCourseType = bundle.getInt(COURSE_TYPE);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Every state first stops the refresh spinner; only loading turns it back on while its
        // request runs.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                //重置数据
                mRefresh.setRefreshing(true);
                mCurrentPage = 1;
                // Setting the text also runs the watcher, which sends its own page-1 request; the
                // request below then takes its place in the presenter.
                mFilterEdit.setText("");
                mPresenter.getAllCourse(0, mCourseType, "", "", "", mCurrentPage);
                break;
            case noData:
                // The presenter sends this when a page comes back with no rows, so the list stops
                // asking for more.
                mAdapter.loadMoreEnd();
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return com.rallevel.app_icve.R.layout.icve_fragment_search_course;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        // A message can arrive before initView has built the adapter, hence the check; otherwise
        // the load-more footer is released.
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }
}
