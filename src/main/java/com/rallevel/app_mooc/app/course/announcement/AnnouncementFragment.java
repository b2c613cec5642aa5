/*
 * Shows a course's announcements as a paged, pull-to-refresh list and, for the course's creator,
 * offers posting, editing and deleting. onCreate reads the arguments that newInstance packed, and
 * initView and the listeners depend on them. Refreshes, bus events and successful deletes all go
 * through setCurrentPage(loading), which resets to page 1 and asks the presenter for data, while
 * load-more requests the next page. The presenter answers through getCourseNewsSuccess, which
 * replaces or appends rows depending on mCurrentPage, or through setCurrentPage(noData) when a
 * page comes back empty.
 */
package com.rallevel.app_mooc.app.course.announcement;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_mooc.app.course.announcement.addannouncement.AddAnnouncementFragment;
import com.rallevel.app_mooc.app.course.announcement.announcementdetail.AnnouncementDetailFragment;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.bean.BeanAnnouncement;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementFragment extends BaseMvpFragment<AnnouncementPresenter> implements AnnouncementContract.View, BaseAdapter.OnItemLongClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.ll_posted)
    LinearLayout mLlPosted;
    private BeanCourse mBeanCourse;
    /**
     * Filled from the arguments in onCreate; it is a boxed Boolean, so initView and
     * onItemLongClick compare it with equals.
     */
    private Boolean mIsCrateCourse;
    private AnnouncementAdapter mAdapter;
    /**
     * Page number of the latest request; 1 means the response replaces the list, and any higher
     * number means its rows are appended.
     */
    private int mCurrentPage = 1;

    /**
     * Packs the course and the creator flag into the arguments bundle under the same keys that
     * onCreate reads back.
     */
    public static AnnouncementFragment newInstance(BeanCourse beanCourse, boolean isCrate) {
        AnnouncementFragment fragment = new AnnouncementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanCourse.TAG, beanCourse);
        bundle.putBoolean("isCrateCourse", isCrate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_announcement;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AnnouncementPresenter();
    }

    @Override
    public void initView() {

        // Only the creator gets the post-announcement button made visible; otherwise it keeps
        // whatever visibility the layout gives it.
        if (mIsCrateCourse.equals(true)) {
            mLlPosted.setVisibility(View.VISIBLE);
        }

        // Starts with an empty list; rows arrive only through setNewData or addData after a fetch.
        ArrayList<BeanAnnouncement> beanNotices = new ArrayList<>();
        mAdapter = new AnnouncementAdapter(R.layout.mooc_item_announcement, beanNotices);
        mRvList.setAdapter(mAdapter);

        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // Pull-to-refresh reuses the loading path, so it restarts from page 1.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        // Increments the page before requesting it, so getCourseNewsSuccess sees a value above 1
        // and appends; for example, after page 1 the next load asks for page 2.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getCourseNews(mBeanCourse.getCourseOpenId(), mCurrentPage);
        }, mRvList);

        // A tap opens the detail screen with only the announcement id, whereas the edit action in
        // onItemLongClick also passes the course id under different keys.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("courseNewsId", mAdapter.getItem(position).getId());
            startContainerActivity(AnnouncementDetailFragment.class.getCanonicalName(), bundle);
        });
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setEmptyView(R.layout.empty_view,mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeanCourse = bundle.getParcelable(BeanCourse.TAG);
            mIsCrateCourse = bundle.getBoolean("isCrateCourse");
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Any bus event keyed mooc_course_news reloads the list from page 1.
        if ("mooc_course_news".equals(event.getKey())) {
            setCurrentPage(PageType.loading);
        }

    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        // Non-creators get no menu, and returning false leaves the long press unconsumed.
        if (mIsCrateCourse.equals(false)) {
            return false;
        }
        // The popup's callbacks capture position, so delete and edit act on the row that was
        // long-pressed; cancel does nothing here.
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDelete() {
                // A successful delete comes back through deleteCourseNewsSuccess, which reloads
                // from page 1.
                mPresenter.deleteCourseNews(mAdapter.getItem(position).getId());
            }

            @Override
            public void onEdit() {
                Bundle bundle = new Bundle();
                bundle.putString("ykt_course_open_id", mBeanCourse.getCourseOpenId());
                bundle.putString("ykt_announcement_id", mAdapter.getItem(position).getId());
                startContainerActivity(AnnouncementDetailFragment.class.getCanonicalName(), bundle);
            }
        });

        // 弹出编辑Ppw
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        // Fill-after keeps the animated popup parts at the animation's end state instead of
        // snapping back to their start.
        animation.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(animation);
        ppwEditView.getTvCancel().startAnimation(animation);
        ppwEditView.getTvEdit().startAnimation(animation);
        // The pressed row only supplies the window to show in; the popup sits at its bottom edge,
        // and returning true consumes the long press.
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }

    @OnClick(R.id.ll_posted)
    public void onViewClicked(View view) {
        // Only ll_posted is bound to this handler, so the id check always matches for now.
        if (view.getId() == R.id.ll_posted) {
            Bundle bundle = new Bundle();
            bundle.putString("ykt_course_open_id", mBeanCourse.getCourseOpenId());
            startContainerActivity(AddAnnouncementFragment.class.getCanonicalName(), bundle);
        }
    }

    @Override
    public void setCurrentPage(PageType type) {
        mRootView.setVisibility(View.VISIBLE);
        // Refreshing is cleared first, so every state except loading ends with the spinner hidden.
        mRefresh.setRefreshing(false);
        switch (type) {
            case loading:
                mRefresh.setRefreshing(true);
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                mCurrentPage = 1;
                mPresenter.getCourseNews(mBeanCourse.getCourseOpenId(), mCurrentPage);
                break;
            case noData:
                // Reached when the presenter gets an empty or missing list; it ends load-more so
                // scrolling to the end stops requesting pages.
                mAdapter.loadMoreEnd(true);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void getCourseNewsSuccess(BaseBean<List<BeanAnnouncement>> beanAnnouncement) {
        // Page 1 replaces the adapter's rows, and later pages append to them.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(beanAnnouncement.getList());
        } else {
            mAdapter.addData(beanAnnouncement.getList());
        }
        // Load-more stays enabled only while the returned page is full. For example, with a page
        // size of 10, a page of 10 gives 10 >= 10, which is true.
        mAdapter.setEnableLoadMore(beanAnnouncement.getList().size() >= beanAnnouncement.getPagination().getPageSize());
        // Clears the in-progress load-more state so a later scroll to the end can trigger the next
        // page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void deleteCourseNewsSuccess(BeanBase beanBase) {
        // Shows the server's message, then reloads from page 1 so the list matches the server
        // after the delete.
        showToast(beanBase.getMsg());
        setCurrentPage(PageType.loading);
    }
}
