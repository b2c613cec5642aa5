/*
 * Shows a refreshable list of class announcements for the student course passed in its arguments,
 * and opens a detail screen for a tapped item. Every load goes through
 * setCurrentPage(PageType.loading), which onResume and pull-to-refresh both call; it asks
 * NoticePresenter for the list, and the presenter answers through getClassAnnouncementListSuccess,
 * which replaces the adapter's data. The course object from the arguments supplies both ids for
 * every request, so it has to be set through newInstance before the fragment resumes.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice.student;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.detail.more.notice.BeanNoticeBase;
import com.rallevel.app_zjy.app.classes.detail.more.notice.NoticeAdapter;
import com.rallevel.app_zjy.app.classes.detail.more.notice.NoticeContract;
import com.rallevel.app_zjy.app.classes.detail.more.notice.NoticeDetailFragment;
import com.rallevel.app_zjy.app.classes.detail.more.notice.NoticePresenter;
import com.rallevel.app_zjy.bean.BeanStuCourseBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class NoticeFragment extends BaseMvpFragment<NoticePresenter> implements NoticeContract.View {

    public static final String TAG = "NoticeFragment";
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private BeanStuCourseBase.BeanStuCourse mStuCourse;
    private NoticeAdapter mAdapter;

    /**
     * Stores the course in the arguments under the course class's TAG key, where onCreate reads it
     * back.
     */
    public static NoticeFragment newInstance(BeanStuCourseBase.BeanStuCourse stuCourse) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanStuCourseBase.BeanStuCourse.TAG, stuCourse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new NoticePresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("消息公告");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // A pull runs the same loading path as onResume, so both show the spinner and request the
        // list again.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new NoticeAdapter(R.layout.zjy_item_notice, null);
        mRvList.setAdapter(mAdapter);
        // A tap first reports the item as viewed through lookClassAnnouncement, using the course
        // ids and the item's id, then passes the whole item to the detail fragment in a bundle.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.lookClassAnnouncement(mStuCourse.getCourseOpenId(), mStuCourse.getOpenClassId(),
                    mAdapter.getItem(position).getId());
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanNoticeBase.BeanNotice.TAG, mAdapter.getItem(position));
            startContainerActivity(NoticeDetailFragment.class.getCanonicalName(), bundle);
        });
        // The adapter is built with null data, so it starts with no items and shows this layout
        // until a list arrives.
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, mStuCourse stays null, and the requests that read its ids would then
        // fail.
        if (null != bundle) {
            mStuCourse = bundle.getParcelable(BeanStuCourseBase.BeanStuCourse.TAG);
        }
    }

    /**
     * Reloading here refreshes the list each time the fragment comes back to the front, for
     * example after the detail screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCurrentPage(PageType.loading);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is cleared first, so only the loading case leaves it showing; any other page
        // type just stops it.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getClassAnnouncementList(mStuCourse.getCourseOpenId(), mStuCourse.getOpenClassId());
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void getClassAnnouncementListSuccess(BeanNoticeBase bean) {
        // This replaces the list rather than appending to it, so each refresh shows exactly the
        // list returned.
        mAdapter.setNewData(bean.getDataList());
    }

    @Override
    public void delClassAnnouncementSuccess(BeanBase bean) {

    }
}
