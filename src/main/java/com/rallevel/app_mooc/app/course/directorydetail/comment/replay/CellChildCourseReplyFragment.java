/*
 * Shows one cell comment or question as a header row with its child replies paged below it from
 * getChildCourseReply. onCreate reads the ids from the arguments, and initView builds the list and
 * starts the first load through setCurrentPage(loading), which resets mCurrentPage to 1. Load-more
 * raises mCurrentPage and fetches again. The response handler replaces or appends rows depending
 * on the page it asked for. Tapping a row or the floating button opens the add-reply screen, and a
 * "mooc_course_news" event reloads from page 1.
 */
package com.rallevel.app_mooc.app.course.directorydetail.comment.replay;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledChildReplyBase;
import com.rallevel.app_mooc.app.course.directorydetail.comment.addreply.AddCellChildReplyFragment;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BaseView;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

/**
 * The child replies of one cell comment or question (getChildCourseReply), with the comment on top.
 * The floating button answers the comment's author; tapping a child reply answers that reply's
 * author. Both open AddCellChildReplyFragment, whose "mooc_course_news" event reloads this list.
 */
public class CellChildCourseReplyFragment extends BaseFragment implements BaseView {
    private SwipeRefreshLayout mRefresh;
    private ChildAdapter mAdapter;
    /**
     * Header row built from the child-row layout; its name, text and date come from each
     * successful response, not from the arguments.
     */
    private View mHeader;
    /**
     * Page last requested: set to 1 on every reload, raised before each load-more and set back
     * when that page fails.
     */
    private int mCurrentPage = 1;
    private String mReplyId;
    private String mCourseOpenId;
    private String mCellId;
    private String mCategoryId;
    private String mUserId;
    private String mUserName;
    /**
     * Passed unchanged to both the list request and the add-reply screen.
     */
    private int mDType;

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_cell_child_reply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every id stays null and mDType stays 0, and the request is still sent
        // with those values.
        Bundle args = getArguments();
        if (args != null) {
            mReplyId = args.getString("ykt_reply_id");
            mCourseOpenId = args.getString("ykt_course_open_id");
            mCellId = args.getString("ykt_cell_id");
            mCategoryId = args.getString("ykt_categoryId");
            mUserId = args.getString("ykt_user_id");
            mUserName = args.getString("ykt_user_name");
            mDType = args.getInt("dType");
        }
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("回复");
    }

    @Override
    public void initView() {
        mRefresh = mRootView.findViewById(R.id.refresh);
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // Pull-to-refresh always restarts from page 1 instead of refetching the current page.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new ChildAdapter();
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mHeader = View.inflate(mContext, R.layout.mooc_item_child_reply, null);
        // The header row is the comment itself and is never deletable, so its trash icon is hidden
        // once here.
        mHeader.findViewById(R.id.iv_trash).setVisibility(View.GONE);
        mAdapter.addHeaderView(mHeader);
        // A tapped row makes that row's author the reply target with replyType 1, while the
        // floating button targets the comment's author with replyType 0.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanCelledChildReplyBase.BeanCelledChildReply item = mAdapter.getItem(position);
            openAddReply(item.getUserId(), item.getDisplayName(), 1);
        });
        // The page is raised before the request; if that page fails, the response handler lowers
        // it again.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            getChildCourseReply();
        }, rvList);
        mRootView.findViewById(R.id.float_button).setOnClickListener(v -> openAddReply(mUserId, mUserName, 0));
        setCurrentPage(PageType.loading);
    }

    /**
     * Creates the add-reply fragment only to build its argument Bundle. The screen is then started
     * by class name in a container activity, so the instance created here is never shown.
     */
    private void openAddReply(String userId, String userName, int replyType) {
        AddCellChildReplyFragment fragment = AddCellChildReplyFragment.newInstance(mReplyId, mCourseOpenId, mDType,
                mCellId, mCategoryId, userId, userName, replyType);
        startContainerActivity(AddCellChildReplyFragment.class.getCanonicalName(), fragment.getArguments());
    }

    private void getChildCourseReply() {
        // Captures the page at call time so the callback handles the page it requested, even if a
        // refresh resets mCurrentPage while a load-more is still pending.
        final int page = mCurrentPage;
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getChildCourseReply(2, mReplyId, mCourseOpenId, Constant.getUserId(), mDType, page)
                .compose(RxUtils.bindToLifecycle(this))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanCelledChildReplyBase>(this, new ObserverOnNext<BeanCelledChildReplyBase>() {
                    @Override
                    public void onNext(BeanCelledChildReplyBase bean) {
                        mRefresh.setRefreshing(false);
                        // On a non-1 code only a load-more rolls back. For example, a failing page
                        // 3 sets mCurrentPage back to 2, so the next load-more asks for page 3
                        // again. A failing page 1 keeps the old rows.
                        if (bean.getCode() != 1) {
                            if (page > 1) {
                                mCurrentPage = page - 1;
                                mAdapter.loadMoreFail();
                            }
                            showMessage(bean.getMsg());
                            return;
                        }
                        ((TextView) mHeader.findViewById(R.id.tv_displayName)).setText(bean.getReplyToDisplayName());
                        ((TextView) mHeader.findViewById(R.id.tv_content)).setText(Html.fromHtml(TextUtils.isEmpty(bean.getReplyToContent()) ? " " : bean.getReplyToContent()));
                        ((TextView) mHeader.findViewById(R.id.tv_dateCrate)).setText(bean.getReplyToDateCreated());
                        // Page 1 replaces the whole list, so rows that no longer exist disappear
                        // on reload. Later pages append.
                        if (page == 1) {
                            mAdapter.setNewData(bean.getList());
                        } else {
                            mAdapter.addData(bean.getList());
                        }
                        // Load-more stays on only while a full page came back. With pageSize 10, a
                        // page of 10 rows enables it, and 7 rows or a null list ends paging.
                        mAdapter.setEnableLoadMore(bean.getList() != null && bean.getList().size() >= bean.getPagination().getPageSize());
                        mAdapter.loadMoreComplete();
                    }
                }));
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Any page type stops the spinner first; only loading restarts it and refetches from page
        // 1.
        mRefresh.setRefreshing(false);
        if (pageType == PageType.loading) {
            mRefresh.setRefreshing(true);
            mCurrentPage = 1;
            getChildCourseReply();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // This key is the event that the add-reply screen's event reloads on, so a new reply shows
        // up here without a manual refresh.
        if ("mooc_course_news".equals(event.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }

    /**
     * One child reply: author (and whom it answers), text and date.
     */
    private static class ChildAdapter extends BaseAdapter<BeanCelledChildReplyBase.BeanCelledChildReply, BaseViewHolder> {
        ChildAdapter() {
            // Starts without data; rows arrive only through setNewData and addData in the response
            // handler.
            super(R.layout.mooc_item_child_reply, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanCelledChildReplyBase.BeanCelledChildReply item) {
            String name = item.getDisplayName();
            // When the reply targets someone, the name reads "A 回复 B"; with an empty target it is
            // just "A".
            if (!TextUtils.isEmpty(item.getReplyToDisplayName())) {
                name = name + " 回复 " + item.getReplyToDisplayName();
            }
            helper.setText(R.id.tv_displayName, name);
            // Empty content is replaced by a single space before Html.fromHtml parses it.
            helper.setText(R.id.tv_content, Html.fromHtml(TextUtils.isEmpty(item.getContent()) ? " " : item.getContent()));
            helper.setText(R.id.tv_dateCrate, item.getDatecreated());
            // Child replies are never deletable in this list, so the trash icon is hidden on every
            // row.
            helper.setVisible(R.id.iv_trash, false);
        }
    }
}
