/*
 * Displays one discussion reply as a fixed header, pages its child replies from getChildReply
 * below it, and lets the viewer add a child reply or delete one of their own. onCreate reads the
 * course and the reply from the arguments; initView and every request dereference both, so both
 * must be present. Pull-to-refresh, a successful submit and a successful delete all go through
 * setCurrentPage(loading), which reloads from page 1, while load-more raises mCurrentPage and
 * appends. The course's commentReplay flag controls both the input box and the delete icons.
 */
package com.rallevel.app_mooc.app.course.discuss.childreply;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.bean.discuss.BeanChildReplyBase;
import com.rallevel.app_mooc.bean.discuss.BeanCommentReplyBase;
import com.rallevel.app_mooc.http.MoocHttpService;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BaseView;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import java.util.List;

/**
 * Child replies of one reply in a course discussion: the reply on top, its child replies (paged)
 * below, and a box to answer it. The box is hidden where the topic takes no more replies (the
 * course's commentReplay flag is false).
 */
public class ChildReplyFragment extends BaseFragment implements BaseView {
    private SwipeRefreshLayout mRefresh;
    private EditText mEtContent;
    /**
     * Supplies the course open id, the topic id and the commentReplay flag.
     */
    private BeanCourse mBeanCourse;
    /**
     * The reply whose children are listed. Its id is sent both when loading child replies and when
     * adding one.
     */
    private BeanCommentReplyBase.BeanCommentReplay mReply;
    private ChildAdapter mAdapter;
    /**
     * Page last requested: reset to 1 on reload, raised by load-more, and lowered again if that
     * page fails.
     */
    private int mCurrentPage = 1;

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_discuss;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBeanCourse = arguments.getParcelable(BeanCourse.TAG);
            mReply = (BeanCommentReplyBase.BeanCommentReplay) arguments.getSerializable(BeanCommentReplyBase.BeanCommentReplay.TAG);
        }
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("回复详情");
    }

    @Override
    public void initView() {
        mRefresh = mRootView.findViewById(R.id.refresh);
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        mEtContent = mRootView.findViewById(R.id.et_content);
        // The input box is shown only while the course allows replies; otherwise the send button
        // inside it cannot be reached.
        mRootView.findViewById(R.id.fl_comment).setVisibility(mBeanCourse.isCommentReplay() ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.iv_send).setOnClickListener(v -> submit());
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new ChildAdapter();
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Only taps on the trash icon are handled, and the adapter registers that click only on
        // rows it makes deletable.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_trash) {
                deleteReply(mAdapter.getItem(position).getId());
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            getChildReply();
        }, rvList);

        // Unlike the list rows, the header is filled once from the reply passed in the arguments,
        // not from the server's response.
        View header = View.inflate(mContext, R.layout.mooc_item_child_reply, null);
        ((TextView) header.findViewById(R.id.tv_displayName)).setText(mReply.getReplayDisplayName());
        ((TextView) header.findViewById(R.id.tv_content)).setText(Html.fromHtml(TextUtils.isEmpty(mReply.getReplyContent()) ? " " : mReply.getReplyContent()));
        ((TextView) header.findViewById(R.id.tv_dateCrate)).setText(DateTimeFormatUtil.stampToDateString(mReply.getReplyDateCreated(), "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd HH:mm"));
        // The header stands for the parent reply itself, so it never offers deletion here.
        header.findViewById(R.id.iv_trash).setVisibility(View.GONE);
        mAdapter.addHeaderView(header);
        setCurrentPage(PageType.loading);
    }

    private void submit() {
        // Trimmed before the check, so whitespace-only input is rejected with a toast and no
        // request is sent.
        String s = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            showMessage("回复内容不能为空");
            return;
        }
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .addTopicReply(2, mBeanCourse.getCourseOpenId(), mBeanCourse.getTopicId(), s, mReply.getId(), Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(this))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(this, new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            // The box is cleared only on success, so on failure the typed text
                            // stays for another try.
                            mEtContent.setText("");
                            setCurrentPage(PageType.loading);
                        } else {
                            showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    private void deleteReply(String id) {
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .deleteReply(2, id, Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(this))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanBase>(this, new ObserverOnNext<BeanBase>() {
                    @Override
                    public void onNext(BeanBase bean) {
                        if (bean.getCode() == 1) {
                            // After a delete the whole list reloads from page 1 rather than
                            // removing the row locally, which also refreshes the paging state.
                            setCurrentPage(PageType.loading);
                        } else {
                            showMessage(bean.getMsg());
                        }
                    }
                }));
    }

    private void getChildReply() {
        // Captures the requested page so the callback handles that page even if a refresh resets
        // mCurrentPage meanwhile.
        final int page = mCurrentPage;
        RetrofitClient.getInstance().create(MoocHttpService.class)
                .getChildReply(2, page, mReply.getId(), Constant.getUserId())
                .compose(RxUtils.bindToLifecycle(this))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BeanChildReplyBase>(this, new ObserverOnNext<BeanChildReplyBase>() {
                    @Override
                    public void onNext(BeanChildReplyBase bean) {
                        mRefresh.setRefreshing(false);
                        // On failure only a load-more rolls back: a failing page 2 sets
                        // mCurrentPage back to 1, so the next load-more retries page 2. A failing
                        // first page keeps the current rows.
                        if (bean.getCode() != 1) {
                            showMessage(bean.getMsg());
                            if (page > 1) {
                                mCurrentPage = page - 1;
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }
                        // Page 1 replaces all rows, and later pages are appended after the
                        // existing ones.
                        if (page == 1) {
                            mAdapter.setNewData(bean.getList());
                        } else {
                            mAdapter.addData(bean.getList());
                        }
                        // Paging continues only after a full page. With pageSize 10, 10 rows keep
                        // load-more on, while 4 rows or a null list switch it off.
                        mAdapter.setEnableLoadMore(bean.getList() != null && bean.getList().size() >= bean.getPagination().getPageSize());
                        mAdapter.loadMoreComplete();
                    }
                }));
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is stopped for every page type and restarted only for loading, which also
        // resets to page 1 before fetching.
        mRefresh.setRefreshing(false);
        if (pageType == PageType.loading) {
            mRefresh.setRefreshing(true);
            mCurrentPage = 1;
            getChildReply();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * One child reply row; the viewer's own rows get the trash icon while replying is open.
     */
    private class ChildAdapter extends BaseAdapter<BeanChildReplyBase.BeanChildReply, BaseViewHolder> {
        ChildAdapter() {
            // This adapter is an inner class because convert reads the course's commentReplay flag
            // from the fragment.
            super(R.layout.mooc_item_child_reply, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanChildReplyBase.BeanChildReply item) {
            String name = item.getDisplayName();
            // With a reply target the name reads "A 回复 B"; without one it stays "A".
            if (!TextUtils.isEmpty(item.getReplyToDisplayName())) {
                name = name + " 回复 " + item.getReplyToDisplayName();
            }
            helper.setText(R.id.tv_displayName, name);
            helper.setText(R.id.tv_content, Html.fromHtml(TextUtils.isEmpty(item.getContent()) ? " " : item.getContent()));
            // The creation stamp is formatted with the two patterns given here.
            helper.setText(R.id.tv_dateCrate, DateTimeFormatUtil.stampToDateString(item.getDateCreated(), "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd HH:mm"));
            // A row is deletable only when it is the viewer's own and replies are open; either
            // condition false hides the icon.
            boolean deletable = item.isIsMine() && mBeanCourse.isCommentReplay();
            helper.setVisible(R.id.iv_trash, deletable);
            if (deletable) {
                // Registering the child click here is what routes trash taps to the listener set
                // in initView, and this happens only for deletable rows.
                helper.addOnClickListener(R.id.iv_trash);
            }
        }
    }
}
