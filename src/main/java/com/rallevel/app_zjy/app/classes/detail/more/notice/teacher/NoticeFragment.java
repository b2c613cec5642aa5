/*
 * Shows a teacher's list of class announcements with pull-to-refresh, opening a notice's detail on
 * tap and offering deletion on long press. Every load goes through setCurrentPage(loading), which
 * turns on the spinner and asks NoticePresenter for the list by the class's course open id and
 * open class id. The presenter answers through getClassAnnouncementListSuccess, which replaces the
 * adapter data. The pull gesture, a successful delete and a "ykt_refresh_active_list" bus event
 * all reload along this same path. The class comes only from the arguments read in onCreate;
 * without them mZjyClass stays null, yet every load and the add button read ids from it.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice.teacher;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.detail.more.notice.BeanNoticeBase;
import com.rallevel.app_zjy.app.classes.detail.more.notice.NoticeAdapter;
import com.rallevel.app_zjy.app.classes.detail.more.notice.NoticeContract;
import com.rallevel.app_zjy.app.classes.detail.more.notice.NoticeDetailFragment;
import com.rallevel.app_zjy.app.classes.detail.more.notice.NoticePresenter;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

public class NoticeFragment extends BaseMvpFragment<NoticePresenter> implements NoticeContract.View, BaseAdapter.OnItemLongClickListener {

    public static final String TAG = "NoticeFragment";

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Class whose announcements are shown; set once in onCreate and read for the ids in every
     * request.
     */
    private BeanZjyClassBase.BeanZjyClass mZjyClass;
    private NoticeAdapter mAdapter;

    /**
     * Stores the class as a Parcelable under the class bean's TAG, the same key onCreate reads
     * back.
     */
    public static NoticeFragment newInstance(BeanZjyClassBase.BeanZjyClass bzc) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, bzc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getClassAnnouncementListSuccess(BeanNoticeBase bean) {
        // Replaces the whole list rather than appending, so each reload shows only the latest
        // result.
        mAdapter.setNewData(bean.getDataList());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void delClassAnnouncementSuccess(BeanBase bean) {
        showMessage(bean.getMsg());
        // Reloads from the server after a delete instead of removing the row locally, so the list
        // reflects the server's state.
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new NoticePresenter();
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    public void initTopView(View v) {
        super.initTopView(v);
        mToolbarTitle.setText("消息公告");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("新增");
        // Opens the add screen in a container activity, passing only the open class id under
        // "ykt_open_class_id".
        mRightButton.setOnClickListener(v1 -> {
            Bundle bundle = new Bundle();
            bundle.putString("ykt_open_class_id", mZjyClass.getOpenClassId());
            startContainerActivity(AddNoticeFragment.class.getCanonicalName(), bundle);
        });
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_zjy.R.color.colorPrimary));
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        // Starts with no data; rows arrive only through getClassAnnouncementListSuccess.
        mAdapter = new NoticeAdapter(com.rallevel.app_zjy.R.layout.zjy_item_notice, null);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Hands the tapped notice bean to the detail screen as a Parcelable.
            bundle.putParcelable(BeanNoticeBase.BeanNotice.TAG, mAdapter.getItem(position));
            startContainerActivity(NoticeDetailFragment.class.getCanonicalName(), bundle);
        });
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setEmptyView(com.rallevel.app_zjy.R.layout.empty_view, mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mZjyClass = bundle.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Clearing first means any page type other than loading ends a refresh; loading turns the
        // spinner back on and sends the request.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getClassAnnouncementList(mZjyClass.getCourseOpenId(), mZjyClass.getOpenClassId());
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if ("ykt_refresh_active_list".equals(event.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        final BeanNoticeBase.BeanNotice notice = mAdapter.getItem(position);
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDelete() {
                // Uses the notice captured at long press to pick the one to delete.
                mPresenter.delClassAnnouncement(notice.getId());
            }

            @Override
            public void onEdit() {

            }
        });
        // fillAfter keeps the slide's end state, so the panel and the cancel button stay where the
        // animation leaves them.
        Animation animation = AnimationUtils.loadAnimation(mContext, com.rallevel.app_zjy.R.anim.ppw_select_photo_slide_bottom);
        animation.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(animation);
        ppwEditView.getTvCancel().startAnimation(animation);
        // Hides the edit entry, so the popup offers only delete and cancel.
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Returning true marks the long press as handled.
        return true;
    }
}
