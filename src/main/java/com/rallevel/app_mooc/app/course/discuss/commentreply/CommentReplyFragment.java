/*
 * Shows one discussion topic with its replies: a header built from the topic, a paged reply list
 * with pull-to-refresh and load-more, a comment box, vote toggling and deletion of own replies.
 * Course and topic come from the arguments in onCreate and must be present before initView and
 * initTopView use them. Every refresh goes through setCurrentPage(loading), which resets to page 1
 * and asks the presenter; getComReplySuccess then replaces or appends data depending on
 * mCurrentPage. The refresh spinner also serves as a busy flag for votes: a like is sent only
 * while it is off, and likeSuccess turns it off again.
 */
package com.rallevel.app_mooc.app.course.discuss.commentreply;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinono.widget.nineGrid.HtmlView;
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.app.course.discuss.childreply.ChildReplyFragment;
import com.rallevel.app_mooc.app.course.push.PushPresenter;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.bean.discuss.BeanCommentReplyBase;
import com.rallevel.app_mooc.bean.discuss.BeanFileUrl;
import com.rallevel.app_mooc.bean.discuss.BeanTopicReplyBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyFragment extends BaseMvpFragment<CommentReplyPresenter> implements CommentReplyContract.View {
    public static final String TAG = "CommentReplyFragment";
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.fl_comment)
    FrameLayout mFlComment;

    private BeanCourse mBeanCourse;//课程信息

    private BeanTopicReplyBase.BeanTopicReply mTopicReply;//讨论顶级信息

    private CommentReplyAdapter mAdapter;

    /**
     * 1-based; reset to 1 by every loading refresh and incremented by load-more before the
     * request.
     */
    private int mCurrentPage = 1;

    /**
     * Cleared in initView for a closed course or a topic transferred to essence; passed on to the
     * adapter and to child reply screens.
     */
    private boolean mIsFabulous = true;//是不是可以点赞


    /**
     * loading is the only case that fetches, and it always starts again from page 1; the other
     * cases only stop the spinner, with noData also ending load-more.
     */
    @Override
    public void setCurrentPage(PageType mPageType) {
        switch (mPageType) {
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case loading:
                if (!mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(true);
                }
                mCurrentPage = 1;
                mPresenter.getDiscussReply(mCurrentPage, mTopicReply.getTopicId());
                break;
            case noData:
                mRefresh.setRefreshing(false);
                mAdapter.loadMoreEnd(true);
                break;
            case error:
                mRefresh.setRefreshing(false);
                break;
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommentReplyPresenter();
    }

    @Override
    public void initTopView(android.view.View mRootView) {
        super.initTopView(mRootView);
        // The title is HTML and needs mTopicReply, so onCreate must already have read the
        // arguments.
        mToolbarTitle.setText(Html.fromHtml(mTopicReply.getTitle()));
    }

    /**
     * The course goes in as a Parcelable and the topic as a Serializable under their TAG keys,
     * matching how onCreate reads them back.
     */
    public static CommentReplyFragment newInstance(BeanCourse bundle, BeanTopicReplyBase.BeanTopicReply beanTopicReply) {
        CommentReplyFragment fragment = new CommentReplyFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanCourse.TAG, bundle);
        args.putSerializable(BeanTopicReplyBase.BeanTopicReply.TAG, beanTopicReply);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_discuss;
    }

    @Override
    public void initView() {
        // Either flag makes the topic read-only: the comment box is hidden and mIsFabulous turns
        // false, which the adapter then uses for the like area and trash icons.
        if (mBeanCourse.getIsClose() == 1 || mTopicReply.getIsTransferEssence() == 1) {
            mFlComment.setVisibility(View.GONE);
            mIsFabulous = false;
        } else {
            mFlComment.setVisibility(View.VISIBLE);
        }
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mAdapter = new CommentReplyAdapter(R.layout.mooc_item_discuss, null);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Own replies always open the child reply screen; someone else's reply opens it only when
        // it is not hidden (isHide 0) or when the reader created the course. isNotFastClick
        // filters repeated taps.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (CommonUtil.isNotFastClick()) {
                if (!mAdapter.getItem(position).isIsMine()) {
                    if (mAdapter.getItem(position).getIsHide() == 0 || mBeanCourse.isMyCreated()) {
                        // The current mIsFabulous is stored on the shared course object just
                        // before it is passed on.
                        mBeanCourse.setCommentReplay(mIsFabulous);
                        Bundle extras = new Bundle();
                        extras.putParcelable(BeanCourse.TAG, mBeanCourse);
                        extras.putSerializable(BeanCommentReplyBase.BeanCommentReplay.TAG, mAdapter.getItem(position));
                        startContainerActivity(ChildReplyFragment.class.getCanonicalName(), extras);
                    }
                } else {
                    mBeanCourse.setCommentReplay(mIsFabulous);
                    Bundle extras = new Bundle();
                    extras.putParcelable(BeanCourse.TAG, mBeanCourse);
                    extras.putSerializable(BeanCommentReplyBase.BeanCommentReplay.TAG, mAdapter.getItem(position));
                    startContainerActivity(ChildReplyFragment.class.getCanonicalName(), extras);
                }
            }

        });
        mAdapter.setOnItemClick(position -> {

            // The spinner acts as a lock: while a refresh or another vote is running the tap is
            // dropped. The position, adapter position minus one, is used directly with getItem.
            if (!mRefresh.isRefreshing()) {
                mRefresh.setRefreshing(true);
                BeanCommentReplyBase.BeanCommentReplay item = mAdapter.getItem(position);
                if (item != null) {
                    //判断状态 如果再次提交就为取消点赞
                    int isVotes = item.getIsVotes() == 1 ? 1 : 0;
                    // Any isVotes value other than 1 is sent as 0.
                    mPresenter.addAndCancelVotes(mTopicReply.getTopicId(), item.getId(), isVotes, position);
                }
            }

        });

        // Each load-more bumps the page before asking, so getComReplySuccess appends because
        // mCurrentPage is no longer 1.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getDiscussReply(mCurrentPage, mTopicReply.getTopicId());
        }, mRvList);

        mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if (CommonUtil.isNotFastClick()) {
                    // The adapter registers only the trash icon as a child click, and only on own
                    // replies while likes are enabled.
                    if (view.getId() == R.id.iv_trash) {
                        deleteTopic(mAdapter.getItem(position).getId(), view);
                    }
                }
            }
        });
        PushPresenter.updateMoocStudyTime(mBeanCourse.getCourseOpenId(),
                mTopicReply.getTopicId(), 0L, 0L);
    }


    /**
     * Holder for the topic header layout; ButterKnife.bind in the constructor fills its fields.
     */
    static class ViewHolder {
        @BindView(R2.id.iv_profile)
        CircleProgressBar mIvProfile;
        @BindView(R2.id.tv_displayName)
        TextView mTvDisplayName;
        @BindView(R2.id.tv_content)
        HtmlView mTvContent;
        @BindView(R2.id.ll_file)
        NineGridTestLayout mLlFile;
        @BindView(R2.id.tv_dateCrate)
        TextView mTvDateCrate;
        @BindView(R2.id.tv_title)
        HtmlView mTvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void getComReplySuccess(BeanCommentReplyBase base) {
        // The comment box is emptied on every successful load, which is how a posted reply clears
        // it once deleteOrAddReplySuccess triggers the reload.
        mEtContent.setText("");
        mAdapter.setmIsCrateCourse(mBeanCourse.isMyCreated());
        // The header and the label row are built only on the first load; later loads, refreshes
        // included, keep them with the first topic data.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            FrameLayout headerView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.mooc_item_header_comment, mRvList, false);

            ViewHolder holder = new ViewHolder(headerView);

            holder.mTvDisplayName.setText(base.getTopicInfo().getTopicDisplayName());
            holder.mTvDateCrate
                    .setText(DateTimeFormatUtil.stampToDateString(base.getTopicInfo().getTopicDateCreated(), "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd HH:mm"));
            // With attachments, the grid, title and content are all set; without them, content
            // gets unlimited lines and falls back to a placeholder text only when both content and
            // title are empty.
            if (base.getTopicUrlList() != null && base.getTopicUrlList().size() > 0) {
                List<String> list = new ArrayList<>();
                for (BeanFileUrl beanFileUrl : base.getTopicUrlList()) {
                    list.add(beanFileUrl.getDocSrc());
                }
                holder.mLlFile.setUrlList(list);
                holder.mTvTitle.setText(base.getTopicInfo().getTitle());
                holder.mTvContent.setText(base.getTopicInfo().getTopicContent());
            } else {

                holder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                if (TextUtils.isEmpty(base.getTopicInfo().getTopicContent()) && TextUtils.isEmpty(base.getTopicInfo().getTitle())) {
                    holder.mTvContent.setVisibility(View.VISIBLE);
                    holder.mTvContent.setText("该主题暂无内容");
                } else {
                    holder.mTvContent.setVisibility(View.VISIBLE);
                    holder.mTvContent.setText(base.getTopicInfo().getTopicContent());
                    holder.mTvTitle.setText(base.getTopicInfo().getTitle());
                }
            }
            if (!TextUtils.isEmpty(base.getTopicThumbnail())) {
                Picasso.with(mContext).load(base.getTopicThumbnail())
                        .placeholder(R.drawable.defult_avatar)
                        .error(R.drawable.defult_avatar)
                        .into(holder.mIvProfile);
            }
            mAdapter.addHeaderView(headerView);

            TextView textView = new TextView(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setBackgroundColor(Color.WHITE);
            textView.setText("全部评价");
            textView.setPadding(10, 5, 10, 10);
            mAdapter.addHeaderView(textView);
            // isFabulous reaches the adapter only here, together with the first page.
            mAdapter.setFabulous(mIsFabulous);
        }

        // Page 1 replaces the list, so a refresh drops rows from earlier load-more pages; other
        // pages append.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(base.getList());
        } else {
            mAdapter.addData(base.getList());
        }

        // Compares the rows of this page with the page size. Example: pageSize 10 with a
        // page of 7 rows turns load-more off, while 10 rows keep it on.
        mAdapter.setEnableLoadMore(base.getList() != null && base.getList().size() >= base.getPagination().getPageSize());
        mAdapter.loadMoreComplete();
    }

    @Override
    public void likeSuccess(int position, int isVotes) {

        // position is the value the adapter's like handler passed, adapter position minus one;
        // notifyItemChanged adds the one back to rebind that row.
        BeanCommentReplyBase.BeanCommentReplay item = mAdapter.getItem(position);
        if (item != null) {
            // isVotes is the value sent with the request: 1 means a vote was added, so the flag
            // becomes 0 and the count rises; otherwise the flag becomes 1 and the count falls.
            // Example: isVotes 1 with 4 votes gives isVotes 0 with 5 votes.
            if (isVotes == 1) {
                item.setIsVotes(0);
                item.setVotesCount(item.getVotesCount() + 1);
            } else {
                item.setIsVotes(1);
                item.setVotesCount(item.getVotesCount() - 1);
            }
            mAdapter.notifyItemChanged(position + 1);
        }
        // Releases the lock taken when the like tap turned the spinner on.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void deleteOrAddReplySuccess(BeanBase base) {
        // Reloads from page 1 and posts an event with key ykt_refresh_active_list to other
        // subscribers of the default EventBus.
        setCurrentPage(PageType.loading);
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("ykt_refresh_active_list");
        EventBus.getDefault().post(messageEvent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments both fields stay null while initView, initTopView and setCurrentPage
        // dereference them, so the fragment has to be created through newInstance.
        if (getArguments() != null) {
            mBeanCourse = arguments.getParcelable(BeanCourse.TAG);
            mTopicReply = (BeanTopicReplyBase.BeanTopicReply) arguments.getSerializable(BeanTopicReplyBase.BeanTopicReply.TAG);
        }
    }


    /**
     * Opens a bottom popup with only the delete and cancel entries; choosing delete sends
     * deleteReply for id, and the list refreshes in deleteOrAddReplySuccess. The return value is
     * always true.
     */
    public boolean deleteTopic(final String id, View view) {


        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onEdit() {

            }

            @Override
            public void onDelete() {
                mPresenter.deleteReply(id);
            }

            @Override
            public void onCancel() {

            }
        });
        //设置底部PopupWindow弹出动画
        Animation ppwAnim = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        // Keeps the end state of the slide so the popup content stays in place after the
        // animation; the same Animation object runs on two views.
        ppwAnim.setFillAfter(true);

        //仅显示“删除”
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        //开启动画
        ppwEditView.getPpwAnim().startAnimation(ppwAnim);
        ppwEditView.getTvCancel().startAnimation(ppwAnim);
        //显示PPW
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        return true;
    }


    @OnClick(R2.id.iv_send)
    public void onViewClicked() {
        // Trimmed, so whitespace-only input counts as empty and is rejected with a message.
        String s = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            showMessage("回复内容不能为空");
            return;
        }

        // Replies sent here carry no attachment, as url is null; success reloads the list and
        // clears the box.
        mPresenter.addTopicReply(mBeanCourse.getCourseOpenId(), mTopicReply.getTopicId(), s, null);

    }


    @Override
    public void showMessage(String message) {

        showToast(message);
    }


}
