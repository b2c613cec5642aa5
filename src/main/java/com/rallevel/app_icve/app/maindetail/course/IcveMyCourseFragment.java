/*
 * Shows the user's courses in a paged, pull-to-refresh list, split into two tabs chosen with the
 * left and right header buttons. The tab, the course type from the COURSE_TYPE argument and
 * mCurrentPage together make up each request. A tab switch or a pull resets the page to 1 and goes
 * through setCurrentPage(loading). Load-more advances the page itself. Tapping a course opens the
 * course-detail screen in a container activity.
 */
package com.rallevel.app_icve.app.maindetail.course;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.R2;
import com.rallevel.app_icve.app.maindetail.course.bean.BeanIcveMyCourseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.IcveCourseDetailFragment;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class IcveMyCourseFragment extends BaseMvpFragment<IcveMycoursePresenter> implements IcveMyCourseContract.view {
    public static final String COURSE_TYPE = "ykt_COURSE_TYPE";
    public static final int MY_COURSE = 1;
    public static final int MICRO_COURSE = 2;

    public static final int LEARNING_COMPLETION = 1;
    public static final int UN_LEARNING_COMPLETION = 2;
    public static final String TAG = "IcveMyCourseFragment";
    private IcveMyCourseAdapter mAdapter;
    @BindView(R2.id.iv_includeHeaderLeft)
    ImageView ivIncludeHeaderLeft;
    @BindView(R2.id.button_left)
    Button buttonLeft;
    @BindView(R2.id.button_right)
    Button buttonRight;
    @BindView(R2.id.tb_head_view)
    RelativeLayout tbHeadView;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Defaults to MY_COURSE when there are no arguments or the key is absent.
     */
    private int mCourseType = MY_COURSE;
    /**
     * The left tab sends UN_LEARNING_COMPLETION (2) as rt and the right tab sends
     * LEARNING_COMPLETION (1).
     */
    private boolean mIsLeft = true;
    /**
     * Advanced before each load-more request and reset to 1 before each refresh or tab switch;
     * getMyCouseSuccess reads it to choose between replacing and appending.
     */
    private int mCurrentPage = 1;

    public static IcveMyCourseFragment newInstance() {
        Bundle args = new Bundle();
        IcveMyCourseFragment fragment = new IcveMyCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void getMyCouseSuccess(BeanIcveMyCourseBase bean) {
        // On page 1 the rows are replaced even when the list is null; on later pages a null list
        // leaves the rows as they are.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(bean.getList());
        } else if (bean.getList() != null) {
            mAdapter.addData(bean.getList());
        }
        mAdapter.loadMoreComplete();
        // Uses the total row count, not this page's count: a first page of 7 courses turns
        // load-more off, and a first page of 10 keeps it on.
        mAdapter.setEnableLoadMore(mAdapter.getData().size() < 10 ? false : true);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IcveMycoursePresenter();
    }

    @Override
    public void initView() {
        List<BeanIcveMyCourseBase.BeanIcveCourse> list = new ArrayList<>();
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new IcveMyCourseAdapter(R.layout.icve_item_mycourse, list);
        // The page is reset before setCurrentPage because that method requests mCurrentPage
        // without resetting it.
        mRefresh.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            setCurrentPage(PageType.loading);
        });
        mRvList.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored while a refresh is running, since the rows may be replaced at any
            // moment.
            if (!mRefresh.isRefreshing()) {
                BeanIcveMyCourseBase.BeanIcveCourse item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("ykt_name", item.getTitle());
                bundle.putString("ykt_url", item.getCover());
                bundle.putString("ykt_id", item.getId());
                // The course type is passed on with the title, cover and id so the detail screen
                // knows which kind of course it opened.
                bundle.putInt("ykt_course_type", mCourseType);
                startContainerActivity(IcveCourseDetailFragment.class.getCanonicalName(), bundle);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Incrementing before the request means that a failed load-more still moves the
            // counter on, and the next attempt asks for the page after it.
            mCurrentPage++;
            mPresenter.getMyCouse(mIsLeft ? UN_LEARNING_COMPLETION : LEARNING_COMPLETION, mCourseType, mCurrentPage);
        }, mRvList);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            // The argument is read here, before initView, so the first request already uses the
            // right course type.
            mCourseType = bundle.getInt(COURSE_TYPE, MY_COURSE);
        }
    }

    @OnClick({R2.id.iv_includeHeaderLeft, R2.id.button_left, R2.id.button_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The cast assumes the fragment's context is an Activity.
        if (id == R.id.iv_includeHeaderLeft) {
            (((Activity) mContext)).onBackPressed();
        } else if (id == R.id.button_left) {
            // The tab look is updated first, then the page is reset, so the reload uses the new
            // mIsLeft value and replaces the old tab's rows.
            leftPress();
            mCurrentPage = 1;
            setCurrentPage(PageType.loading);
        } else if (id == R.id.button_right) {
            rightPress();
            mCurrentPage = 1;
            setCurrentPage(PageType.loading);
        }
    }

    /**
     * Marks the left tab as selected: the left button gets the normal shape and main-color text,
     * and the right gets the pressed shape and white text. rightPress mirrors this.
     */
    private void leftPress() {
        mIsLeft = true;
        buttonLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_questionnaire_select_btn_left_normal));
        buttonRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_questionnaire_select_btn_right_press));
        buttonLeft.setTextColor(getResources().getColor(R.color.mainColor));
        buttonRight.setTextColor(getResources().getColor(R.color.white));

    }

    private void rightPress() {
        mIsLeft = false;
        buttonLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_questionnaire_select_btn_left_press));
        buttonRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_questionnaire_select_btn_right_normal));
        buttonRight.setTextColor(getResources().getColor(R.color.mainColor));
        buttonLeft.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int setLayout() {
        return R.layout.icve_fragment_mycourse;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Every state change hides the spinner first; only loading shows it again and sends the
        // request.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getMyCouse(mIsLeft ? UN_LEARNING_COMPLETION : LEARNING_COMPLETION, mCourseType, mCurrentPage);
                break;
            case noData:
                // noData ends load-more for good, unlike the filter list, which only completes the
                // current load.
                mAdapter.loadMoreEnd();
                break;
            default:
                break;
        }
    }
}
