/*
 * Lists a teacher's courses in a two-column grid with pull-to-refresh; the ykt_status argument
 * read in onCreate picks created or joined courses. Loading runs through setCurrentPage, where the
 * loading state asks TeaCoursePresenter for collect type 1 or 2 and shows the spinner. The
 * presenter replies with getCourseListSuccess, which fills the adapter and stops the spinner, or
 * with a message plus the error state. Tapping a course opens MainClassFragment in a container
 * activity with that course's open id.
 */
package com.rallevel.app_zjy.app.main.teacher.couse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_zjy.app.classes.mainlist.MainClassFragment;
import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.rallevel.app_zjy.utils.SimpleTarget;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.List;

public class TeaCourseFragment extends BaseMvpFragment<TeaCoursePresenter> implements TeaCourseContract.View {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private BaseAdapter<BeanZjyCourseBase.BeanZjyCourse, BaseViewHolder> mAdapter;
    /**
     * Set in onCreate from the ykt_status argument; it stays false when there are no arguments.
     */
    private boolean             mIsMyCreateCourse;

    public static TeaCourseFragment newInstance(boolean isMyCreate) {
        Bundle args = new Bundle();
        TeaCourseFragment fragment = new TeaCourseFragment();
        args.putBoolean("ykt_status", isMyCreate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getCourseListSuccess(List<BeanZjyCourseBase.BeanZjyCourse> list) {
        mAdapter.setNewData(list);
        // The spinner is stopped here as well as in setCurrentPage, since the success path does
        // not pass through the normal state.
        mRefresh.setRefreshing(false);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new TeaCoursePresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // A swipe reloads through the loading state of setCurrentPage, which both calls the
        // presenter and keeps the spinner on.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new BaseAdapter<BeanZjyCourseBase.BeanZjyCourse, BaseViewHolder>(R.layout.zjy_item_tea_main_course) {
            @Override
            protected void convert(BaseViewHolder helper, BeanZjyCourseBase.BeanZjyCourse item) {
                // Title and teacher name are filled only when the global flip flag is set;
                // otherwise the item keeps whatever its layout or recycled holder already shows.
                if (GlobalVariables.getFlip()) {
                    helper.setText(R.id.tv_title, item.getCourseName());
                    helper.setText(R.id.tv_teacher_name, item.getMainTeaName());
                }
                if (!TextUtils.isEmpty(item.getCoverUrl()))
                    Picasso.with(mContext)
                            .load(item.getCoverUrl())
                            .into(helper.<ImageView>getView(R.id.iv_cover), new SimpleTarget(helper.<ImageView>getView(R.id.iv_cover)));
                else {
                    // Without a cover URL, any pending load for this recycled image view is
                    // cancelled and the image cleared, so an earlier item's cover cannot appear on
                    // it.
                    Picasso.with(mContext).cancelRequest(helper.<ImageView>getView(R.id.iv_cover));
                    helper.<ImageView>getView(R.id.iv_cover).setImageDrawable(null);
                }
            }
        };
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that come too close together are dropped by CommonUtil.isNotFastClick.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
            // Clicks are ignored during a refresh, when the adapter's data may be about to be
            // replaced.
            if (!mRefresh.isRefreshing()) {
                Bundle bundle = new Bundle();
                bundle.putString("ykt_course_open_id", mAdapter.getItem(position).getCourseOpenId());
                startContainerActivity(MainClassFragment.class.getCanonicalName(), bundle);
            }
        });
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsMyCreateCourse = getArguments().getBoolean("ykt_status");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When Constant reports role 1, the global role is reset to 0 on every resume.
        if (Constant.getRole() == 1) {
            GlobalVariables.setRole(0);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                // mIsMyCreateCourse true gives collect type 1; false gives 2.
                mPresenter.getCourseList(mIsMyCreateCourse ? 1 : 2);
                mRefresh.setRefreshing(true);
                break;
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case error:
                mRefresh.setRefreshing(false);
                break;
        }
    }

    public void showMessage(String msg) {
        showToast(msg);
    }
}
