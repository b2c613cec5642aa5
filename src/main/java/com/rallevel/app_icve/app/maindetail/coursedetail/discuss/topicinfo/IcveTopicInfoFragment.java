/*
 * Shows one discussion topic with a paged list of replies. The user can praise the topic or a
 * reply, delete their own reply, and post a reply. Each action goes to the presenter, and each
 * success callback other than topicInfoSuccess reloads page 1 through setCurrentPage(loading).
 * topicInfoSuccess refreshes the header views, replaces or extends the reply list by page, and
 * turns load-more on only after a full page. Praise and submit do nothing until the first load has
 * set the topic.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.discuss.topicinfo;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_icve.R;
import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcvePraiseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean.BeanIcveTopicInfoBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

/**
 * A discussion topic of a course cell (ykt_cell_id): the topic with its praise count, its replies
 * (each with praise, and delete for the user's own), and a box to reply to the topic.
 */
public class IcveTopicInfoFragment extends BaseMvpFragment<IcveTopicInfoPresenter> implements IcveTopicInfoContract.View {
    public static final String TAG = "IcveTopicInfoFragment";

    /**
     * Read from the arguments in onCreate and sent as the topic id of every topicInfo request.
     */
    private String mCellId;
    /**
     * Page of the last loaded answer; load-more requests the page after it.
     */
    private int mCurrentPage = 1;
    /**
     * Null until the first successful load; while it is null, the praise and submit buttons do
     * nothing.
     */
    private BeanIcveTopicInfoBase.Topic mTopic;
    private SwipeRefreshLayout mRefresh;
    private EditText mEtContent;
    private BaseAdapter<BeanIcveTopicInfoBase.Reply, BaseViewHolder> mAdapter;

    public static IcveTopicInfoFragment newInstance(String cellId) {
        IcveTopicInfoFragment fragment = new IcveTopicInfoFragment();
        Bundle bundle = new Bundle();
        // The same key is read back in onCreate.
        bundle.putString("ykt_cell_id", cellId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCellId = getArguments().getString("ykt_cell_id");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.icve_fragment_topic_info;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IcveTopicInfoPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("讨论");
    }

    @Override
    public void initView() {
        mRefresh = mRootView.findViewById(R.id.refresh);
        mEtContent = mRootView.findViewById(R.id.et_content);
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        // A pull to refresh goes through the loading branch, which fetches page 1 again.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new BaseAdapter<BeanIcveTopicInfoBase.Reply, BaseViewHolder>(R.layout.icve_item_topic_reply, null) {
            @Override
            protected void convert(BaseViewHolder helper, BeanIcveTopicInfoBase.Reply item) {
                // The praise label puts the praised or plain prefix, chosen by isPraise, before
                // the count. The delete action is GONE unless the reply's author is the current
                // user. Both views are registered on every bind, so their clicks reach the item
                // child click listener.
                helper.setText(R.id.tv_name, item.getDisplayName())
                        .setText(R.id.tv_content, item.getContent())
                        .setText(R.id.tv_time, item.getDateCreated())
                        .setText(R.id.tv_praise, (item.getIsPraise() == 1 ? "已赞 " : "赞 ") + item.getPraiseCount())
                        .setGone(R.id.tv_delete, TextUtils.equals(item.getUserId(), Constant.getUserId()))
                        .addOnClickListener(R.id.tv_praise, R.id.tv_delete);
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position arrives already shifted past the header layouts, so it indexes the
            // reply list directly; a null reply is ignored.
            BeanIcveTopicInfoBase.Reply reply = mAdapter.getItem(position);
            if (reply == null) {
                return;
            }
            if (view.getId() == R.id.tv_praise) {
                // The same button undoes a praise: an already praised reply sends deletePraise
                // with the reply's id, and any other reply sends praise.
                if (reply.getIsPraise() == 1) {
                    mPresenter.deletePraise(reply.getId());
                } else {
                    mPresenter.praise(reply.getId());
                }
            } else if (view.getId() == R.id.tv_delete) {
                mPresenter.deleteReply(reply.getId());
            }
        });
        // Asks for the page after the last one loaded: after page 2, this requests page 3.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.topicInfo(mCellId, mCurrentPage + 1), rvList);
        mAdapter.setEmptyView(R.layout.empty_view, rvList);
        mRootView.findViewById(R.id.tv_praise).setOnClickListener(v -> {
            if (mTopic == null) {
                return;
            }
            if (mTopic.getIsPraise() == 1) {
                mPresenter.deletePraise(mTopic.getId());
            } else {
                mPresenter.praise(mTopic.getId());
            }
        });
        mRootView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String content = mEtContent.getText().toString().trim();
            // The input is trimmed first, so a reply of only spaces is rejected with a message.
            if (TextUtils.isEmpty(content)) {
                showMessage("请输入回复内容");
                return;
            }
            if (mTopic != null) {
                // A reply to the topic itself: type 0 with parent "0".
                mPresenter.saveReply(mTopic.getId(), content, 0, "0");
            }
        });
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is stopped first, so only the loading case leaves it running.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.topicInfo(mCellId, 1);
                break;
            case noData:
                // noData only calls loadMoreEnd; any other type besides loading does nothing.
                mAdapter.loadMoreEnd();
                break;
            default:
                break;
        }
    }

    @Override
    public void topicInfoSuccess(BeanIcveTopicInfoBase bean) {
        mRefresh.setRefreshing(false);
        // The page comes from the answer, not from the request, and it sets the next load-more
        // request.
        mCurrentPage = bean.getPage();
        mTopic = bean.getTopic();
        if (mTopic != null) {
            ((TextView) mRootView.findViewById(R.id.tv_title)).setText(mTopic.getTitle());
            ((TextView) mRootView.findViewById(R.id.tv_content)).setText(mTopic.getContent());
            ((TextView) mRootView.findViewById(R.id.tv_praise)).setText(
                    (mTopic.getIsPraise() == 1 ? "已赞 " : "赞 ") + mTopic.getPraiseCount());
            ((TextView) mRootView.findViewById(R.id.tv_count)).setText("回复 " + mTopic.getReplyCount());
        }
        List<BeanIcveTopicInfoBase.Reply> replies = bean.getReply();
        // A page of 1 or less replaces the whole list, which also drops replies appended from
        // later pages. Later pages are appended when their list is present.
        if (mCurrentPage <= 1) {
            mAdapter.setNewData(replies);
        } else if (replies != null) {
            mAdapter.addData(replies);
        }
        mAdapter.loadMoreComplete();
        // Load-more stays on only after a full page. With pageSize 10, ten replies enable it,
        // while seven replies or a null list disable it.
        mAdapter.setEnableLoadMore(replies != null && replies.size() >= bean.getPageSize());
    }

    @Override
    public void praiseSuccess(BeanIcvePraiseBase bean) {
        // Reloading page 1 brings the new praise count and praise state for the topic and its
        // replies.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void deletePraiseSuccess(BeanIcvePraiseBase bean) {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void saveReplySuccess(BeanBase bean) {
        // The box is cleared on success, before page 1 is reloaded to show the new reply.
        mEtContent.setText("");
        showMessage("回复成功");
        setCurrentPage(PageType.loading);
    }

    @Override
    public void deleteReplySuccess(BeanBase bean) {
        setCurrentPage(PageType.loading);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
